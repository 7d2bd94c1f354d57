/*
 * log, d and debug only forward to logInfo or logDebug, so every entry point ends in an empty
 * body. Callers still build their message strings before each call.
 */
package app.util;

/**
 * Logging calls are accepted and discarded.
 */
public abstract class LogUtil {

    public static void logInfo(String tag, String message) {
    }


    public static void logDebug(String tag, String message) {
    }


    public static void logWarn(String tag, String message) {
    }


    public static void log(String tag, String message) {
        logInfo(tag, message);
    }


    public static void d(String tag, String message) {
        logDebug(tag, message);
    }


    public static void debug(String tag, String message) {
        logDebug(tag, message);
    }

}
