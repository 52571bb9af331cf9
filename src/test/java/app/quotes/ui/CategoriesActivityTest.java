/*
 * Drives CategoriesActivity through Robolectric: each row of the category list shows a name and a
 * loaded image and, when clicked, starts ViewActivity with the name as "title"; an image from a
 * file is centre-cropped to the row's image view. Helpers build the activity with optional
 * categories, read row text, and wait for images.
 */
package app.quotes.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.shriiaarya.hindiquotes.CategoriesActivity;
import com.shriiaarya.hindiquotes.Model.CategoryModel;
import com.shriiaarya.hindiquotes.R;
import com.shriiaarya.hindiquotes.ViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CategoriesActivityTest {
    // Shows the activity with the given categories, or those of the data file when null.
    private static ListView show(ActivityController<CategoriesActivity> controller, List categories) {
        // Categories are swapped in after create but before start, so the first layout already
        // uses them.
        ListView list = controller.create().get().findViewById(R.id.list);
        if (categories != null) {
            ((CategoryAdapter) list.getAdapter()).categories = new ArrayList(categories);
        }
        controller.start().resume().visible();
        // Idling runs the posted layout, so the rows are laid out before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.cat_text)).getText().toString();
    }

    // Runs the main looper until the row's image is set (at most 5 s).
    private static Bitmap image(View row) throws InterruptedException {
        ImageView view = row.findViewById(R.id.cat_image);
        // Each try sleeps 10 ms then idles, so any work posted to the main looper in between gets
        // to run.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(view.getDrawable());
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void rowsShowNameAndImageAndOpenTheirQuotes() throws Exception {
        ActivityController<CategoriesActivity> controller = Robolectric.buildActivity(CategoriesActivity.class);
        ListView list = show(controller, null);
        ArrayList categories = ((CategoryAdapter) list.getAdapter()).categories;
        // The data file gives three categories, and all three are rows.
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            String name = ((CategoryModel) categories.get(i)).getName();
            assertEquals(name, name(list.getChildAt(i)));
            assertNotNull(image(list.getChildAt(i)));
            list.getChildAt(i).performClick();
            // Each click is checked right away so getNextStartedActivity pops that row's intent.
            Intent started = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(ViewActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(name, started.getStringExtra("title"));
        }
    }

    @Test
    public void writtenImageIsCroppedToTheView() throws Exception {
        // Red, green and blue thirds: a square centre crop keeps only green.
        int[] pixels = new int[60 * 20];
        for (int i = 0; i < pixels.length; i++) {
            // i % 60 is the column and /20 picks its third: columns 0-19 red, 20-39 green, 40-59
            // blue.
            pixels[i] = new int[] {Color.RED, Color.GREEN, Color.BLUE}[i % 60 / 20];
        }
        File file = File.createTempFile("image", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, 60, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ListView list = show(Robolectric.buildActivity(CategoriesActivity.class), List.of(
                new CategoryModel("Written", Uri.fromFile(file).toString()), new CategoryModel("Missing", "file:///none.png")));
        Bitmap bitmap = image(list.getChildAt(0));
        View view = list.getChildAt(0).findViewById(R.id.cat_image);
        assertEquals(view.getWidth(), bitmap.getWidth());
        assertEquals(view.getHeight(), bitmap.getHeight());
        // The 20 by 20 centre square is x 20-39 of the source, all green; the quarter point maps
        // to x 25 after scaling to the view.
        assertEquals(Color.GREEN, bitmap.getPixel(bitmap.getWidth() / 4, bitmap.getHeight() / 2));
        // A missing image still leaves the row's name shown.
        assertEquals("Missing", name(list.getChildAt(1)));
    }
}
