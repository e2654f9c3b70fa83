/*
 * Argument guards that throw IllegalArgumentException naming the argument in brackets;
 * checkNotEmpty also rejects the empty string.
 */
package cls.util;

public final class ArgumentChecks {

    public static void checkNotNull(Object value, String msg) {
        if (value == null) {
            throw new IllegalArgumentException("[" + msg + "] must not be null");
        }
    }

    public static void checkNotEmpty(String value, String msg) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("[" + msg + "] must not be null or empty!");
        }
    }
}
