/*
 * Resolves the hidden ActivityThread class, its relaunch and stop methods, and the Activity fields
 * for the token and main thread by reflection in static initialisers, making each accessible. Any
 * lookup that throws leaves its constant null, so each must be checked before use.
 */
package recreate;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

// Platform members for relaunching an activity by hand, looked up once; null where missing.
public final class ActivityRecreator {
    /**
     * Must stay first: method() reads activityThreadClass, and static fields initialise in text
     * order; if it is null, every method lookup fails and yields null.
     */
    public static final Class<?> activityThreadClass = threadClass();
    /**
     * Looked up only on API 26 and 27 (O and O_MR1); on any other level it is null and no lookup
     * is made.
     */
    public static final Method relaunchMethod =
            Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
            ? method("requestRelaunchActivity", IBinder.class, List.class, List.class, int.class,
                    boolean.class, Configuration.class, Configuration.class, boolean.class, boolean.class)
            : null;
    public static final Method stopMethod = method("performStopActivity", IBinder.class, boolean.class, String.class);
    /**
     * The older two-argument overload; either stop method, or both, may be null, depending on what
     * the platform declares.
     */
    public static final Method legacyStopMethod = method("performStopActivity", IBinder.class, boolean.class);
    public static final Field tokenField = field("mToken");
    public static final Field mainThreadField = field("mMainThread");
    /**
     * Built at class load from the main looper, so it posts to the UI thread whichever thread
     * first touches the class.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static Class<?> threadClass() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method method(String name, Class<?>... types) {
        try {
            Method m = activityThreadClass.getDeclaredMethod(name, types);
            m.setAccessible(true);
            return m;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field field(String name) {
        try {
            Field f = Activity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (Throwable t) {
            return null;
        }
    }
}
