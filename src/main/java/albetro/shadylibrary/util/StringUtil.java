/*
 * Declares an empty utility class with no fields or methods.
 */
package albetro.shadylibrary.util;

public class StringUtil {
}
