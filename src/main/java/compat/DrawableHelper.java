package compat;

import android.graphics.drawable.Drawable;

/** Drawable calls used by DrawableState. */
public final class DrawableHelper {
    /**
     * Needs API 21, where Drawable.canApplyTheme was added.
     */
    public static boolean canApplyTheme(Drawable drawable) {
        return drawable.canApplyTheme();
    }
}
