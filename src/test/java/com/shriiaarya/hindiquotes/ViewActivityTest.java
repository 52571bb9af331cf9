/*
 * Robolectric tests that open ViewActivity with a category name in the "title" extra and check the
 * rows it lists. They also check that a row's share and copy buttons both send the quote with the
 * store link appended. A title with no quotes must give an empty list.
 */
package com.shriiaarya.hindiquotes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ViewActivityTest {
    /**
     * setup runs create, start and resume and makes the activity visible, so the list rows exist
     * when a test reads them.
     */
    static ViewActivity open(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewActivity.class);
        return Robolectric.buildActivity(ViewActivity.class, intent.putExtra("title", title)).setup().get();
    }

    @Test
    public void rowsShowQuotesAndShareOrCopyThem() {
        ViewActivity activity = open("Friendship");
        ListView list = activity.findViewById(R.id.list);
        String[] quotes = {"A good friend hears what you do not say.",
                "Friends make a long road feel short.", "Share your bread and your laughter."};
        assertEquals("Friendship", activity.getTitle().toString());
        // getChildCount counts only the rows laid out, so this also shows all three rows fit on
        // screen.
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.quote_text);
            assertEquals(quotes[i], text.getText().toString());
        }
        // Sharing and copying both add a newline, a space and the store link after the quote, here
        // the one in row 1.
        String sent = quotes[1] + "\n https://play.google.com/store/apps/details?id=com.example.quotes";

        View row = list.getChildAt(1);
        row.findViewById(R.id.share).performClick();
        // The SEND intent arrives wrapped in a chooser titled "Share via" and is unpacked from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(sent, send.getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals(sent, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownTitleShowsNoRows() {
        ListView list = open("No such category").findViewById(R.id.list);
        // Both counts are zero: an unknown title gives an empty adapter rather than an error.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, list.getChildCount());
    }
}
