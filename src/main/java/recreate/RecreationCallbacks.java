/*
 * Implements the lifecycle interface with empty hooks only; it carries the activity it was made
 * for and a token slot that PostedAction kind 15 fills, while PostedAction kind 16 unregisters it
 * from the Application.
 */
package recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

// Registered while an activity is relaunched by hand; gets the activity's token by post.
public final class RecreationCallbacks implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;
    /**
     * Null until the posted action runs.
     */
    public Object token;

    public RecreationCallbacks(Activity activity) {
        this.activity = activity;
    }

    public void onActivityCreated(Activity a, Bundle state) {}
    public void onActivityStarted(Activity a) {}
    public void onActivityResumed(Activity a) {}
    public void onActivityPaused(Activity a) {}
    public void onActivityStopped(Activity a) {}
    public void onActivitySaveInstanceState(Activity a, Bundle state) {}
    public void onActivityDestroyed(Activity a) {}
}
