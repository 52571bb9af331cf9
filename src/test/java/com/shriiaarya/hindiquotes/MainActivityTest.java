/*
 * Robolectric tests that build MainActivity through its full lifecycle and check its home screen
 * and its three buttons. The first test reads the welcome text and, for each button, the cell that
 * holds it. The second clicks each button and reads the intents back from the shadow activity's
 * queue of started activities, in click order. It then makes only the web intent resolvable, to
 * check the Rate fallback.
 */
package com.shriiaarya.hindiquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The web store page expected from Rate once the market link cannot be opened.
     */
    static final String WEB = "https://play.google.com/store/apps/details?id=com.example.quotes";

    @Test
    public void showsHomeAndTheThreeButtons() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView welcome = activity.findViewById(R.id.welcome);
        // isShown is true only when the view and every ancestor are visible, so this also checks
        // the screen is laid out.
        assertTrue(welcome.isShown());
        assertEquals(activity.getString(R.string.welcome), welcome.getText().toString());
        int[] ids = {R.id.categories, R.id.rate, R.id.developer};
        String[] words = {"Categories", "Rate", "Developer"};
        for (int i = 0; i < ids.length; i++) {
            // Each id marks one child of a cell, and the cell is its parent; child 1 must be a
            // TextView carrying the label, for example "Rate" at index 1.
            ViewGroup cell = (ViewGroup) activity.findViewById(ids[i]).getParent();
            assertTrue(cell.getChildAt(0).isShown() && cell.getChildAt(1).isShown());
            assertEquals(words[i], ((TextView) cell.getChildAt(1)).getText().toString());
        }
    }

    @Test
    public void moreButtonsOpenTheirPages() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getNextStartedActivity removes the intent it returns, so each click's intent is read
        // once; a click that started nothing would give null and fail on the next call.
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.categories).performClick();
        assertEquals(CategoriesActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.rate).performClick();
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.example.quotes", rate.getDataString());
        activity.findViewById(R.id.developer).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer",
                shadow.getNextStartedActivity().getDataString());

        // Without a store app the market link cannot be opened, so Rate opens the web page.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // The browser is registered only for the exact web intent, so the market intent still has
        // no match while the web one does.
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB)), browser);
        activity.findViewById(R.id.rate).performClick();
        assertEquals(WEB, shadow.getNextStartedActivity().getDataString());
    }
}
