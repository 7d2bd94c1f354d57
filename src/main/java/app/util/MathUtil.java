/*
 * Maps value linearly from start..end onto min..max, truncating toward zero without clamping, and
 * mirrors an index within one of two spans.
 */
package app.util;

public abstract class MathUtil {
    public static int interpolate(float value, float start, float end, int min, int max) {
        return (int)((value - start) * (float)(max - min) / (end - start) + (float)min);
    }

    public static int flipIndex(int index) {
        return index >= 0 && index <= 225 ? 225 - index : 585 - index;
    }
}
