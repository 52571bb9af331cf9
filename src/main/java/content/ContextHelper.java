package content;

import android.content.Context;

// System service lookups by class (API 23 and up).
public final class ContextHelper {
    /**
     * Null when the class names no system service.
     */
    public static <T> T getSystemService(Context context, Class<T> cls) {
        return context.getSystemService(cls);
    }

    /**
     * Null when the class names no system service.
     */
    public static String getSystemServiceName(Context context, Class<?> cls) {
        return context.getSystemServiceName(cls);
    }
}
