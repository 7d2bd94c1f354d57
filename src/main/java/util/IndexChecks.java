/*
 * Throws IndexOutOfBoundsException only when toIndex exceeds size; equal values, e.g. (5, 5),
 * pass.
 */
package util;

public abstract class IndexChecks {
	public static final void checkRange(int toIndex, int size) {
		if (toIndex > size) {
			throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
		}
	}
}
