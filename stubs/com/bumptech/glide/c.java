package com.bumptech.glide;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the minified transition base of the drawable container: start, stop, reverse and
 * whether it can reverse, plus the helper that sets a drawable's layout direction.
 */
public abstract class c {
    /** Starts the transition. */
    public void V() {
    }

    /** Stops the transition. */
    public void W() {
    }

    /** Plays the transition backwards. */
    public void N() {
    }

    /** Whether N() can be used. */
    public boolean b() {
        return false;
    }

    public static void Q(Drawable drawable, int layoutDirection) {
        drawable.setLayoutDirection(layoutDirection);
    }
}
