/*
 * Wall-clock milliseconds since the Unix epoch; the value can jump if the device clock changes.
 */
package app.util;

public abstract class TimeUtil {

    public static long now() {

        return System.currentTimeMillis();
    }
}
