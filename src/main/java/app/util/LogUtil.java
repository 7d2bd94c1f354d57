package app.util;

/**
 * Logging calls are accepted and discarded.
 */
public abstract class LogUtil {

    /**
     * Each method has an empty body, so message strings are still built by callers but nothing is
     * written.
     */
    public static void logInfo(String tag, String message) {
    }


    public static void logDebug(String tag, String message) {
    }


    public static void logWarn(String tag, String message) {
    }

}
