// Stand-in for Glide's Preconditions (minified).
package util;

public final class Checks {
    public static Object requireNonNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    public static Object checkNotNull(Object object) {
        if (object == null) {
            // Gives no message, unlike Glide's checkNotNull.
            throw new NullPointerException();
        }
        return object;
    }
}
