/*
 * Adds no members of its own; everything comes from CoreUtils.
 */
package util;

public abstract class ExtendedUtils extends CoreUtils {
}
