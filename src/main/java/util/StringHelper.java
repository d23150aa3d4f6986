/*
 * Joins any number of values into one string; a null part appends the text null.
 */
package util;

public final class StringHelper {
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
