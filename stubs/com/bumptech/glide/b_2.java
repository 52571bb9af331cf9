// Stand-in for the Glide entry point (minified b_2): one instance per application.
package com.bumptech.glide;

import android.content.Context;

public final class b_2 {
    private static b_2 instance;
    // Where request managers come from; here the b_2 itself.
    public b_2 g;

    public static synchronized b_2 a(Context context) {
        if (instance == null) {
            instance = new b_2();
            instance.g = instance;
        }
        return instance;
    }

    // A request manager for loads made with this context.
    public l_2 b(Context context) {
        l_2 manager = new l_2();
        manager.c = this;
        manager.d = context;
        return manager;
    }
}
