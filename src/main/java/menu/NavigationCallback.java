/*
 * Receives a change in a menu entry's selection, together with the NavigationView that holds it.
 */
package menu;

import com.google.android.material.navigation.NavigationView;

public interface NavigationCallback {
    void onItemSelected(MenuEntry entry, NavigationView view, boolean selected);
}
