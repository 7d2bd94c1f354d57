package util;

import java.util.Arrays;
import java.util.List;

public abstract class ListUtils {
	/** @return a list backed by {@code array} */
	public static List asList(final Object[] array) {
		// Fixed-size view over the same array: writes show through both ways, and add or remove
		// throws.
		return Arrays.asList(array);
	}
}
