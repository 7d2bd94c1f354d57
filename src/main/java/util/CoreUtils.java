package util;

/**
 * Common base of the static utility holders; it has no members.
 */
public abstract class CoreUtils {
}
