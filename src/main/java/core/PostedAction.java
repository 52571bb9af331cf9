package core;

import android.app.Application;

import recreate.RecreationCallbacks;

// 15: hands the token b to the callbacks a. 16: the Application a unregisters the callbacks b.
public final class PostedAction implements Runnable {
    public final Object a;
    public final int kind;
    public final Object b;

    public PostedAction(Object a, int kind, Object b) {
        this.a = a;
        this.kind = kind;
        this.b = b;
    }

    @Override
    public void run() {
        // Any kind other than 15 takes the unregister branch, so a and b must then be an
        // Application and a RecreationCallbacks.
        if (kind == 15) {
            ((RecreationCallbacks) a).token = b;
        } else {
            ((Application) a).unregisterActivityLifecycleCallbacks((RecreationCallbacks) b);
        }
    }
}
