/*
 * Shows or hides an end icon; hiding uses GONE, so the icon also gives up its layout space.
 */
package input;

import android.view.View;

public final class IconToggleDelegate {
    public final View endIcon;

    public IconToggleDelegate(View endIcon) {
        this.endIcon = endIcon;
    }

    public void setIconVisible(boolean visible) {
        endIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
