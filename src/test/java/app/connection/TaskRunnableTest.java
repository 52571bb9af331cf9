/*
 * Runs TaskRunnable kinds one at a time against the target each expects and asserts the visible
 * effect: counted callbacks, lifecycle events, text, layout requests, soft input, navigation
 * selection, icon visibility, side-sheet settling, dropdown state, menu rebuilds and activity
 * recreation. Activity kinds use a Robolectric activity that is set up first, and main-looper
 * idling lets posted work run.
 */
package app.connection;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.*;

import androidx.activity.k_2;
import androidx.activity.m_2;
import androidx.lifecycle.B_2;
import androidx.lifecycle.l_2;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.e_2;
import drag.DragHelper;
import input.DropdownDelegate;
import input.IconToggleDelegate;
import logging.LogContext;
import logging.Logger;
import menu.MenuEntry;
import menu.NavigationCallback;
import sheet.StateSettler;
import ui.BaseActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    /**
     * Counts onCreateOptionsMenu calls so kind 2 can be seen rebuilding the menu.
     */
    public static class MenuActivity extends BaseActivity {
        int menusCreated;

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            menusCreated++;
            return true;
        }
    }

    private static void run(int kind, Object target) {
        new TaskRunnable(kind, target).run();
    }

    /**
     * Measures and lays the view out, clearing its layout request, so a later isLayoutRequested
     * true can only come from the run.
     */
    private static View laidOut(View view) {
        view.measure(100, 100);
        view.layout(0, 0, 100, 100);
        assertFalse(view.isLayoutRequested());
        return view;
    }

    @Test
    public void plainKindsActOnTheirTargets() {
        Context context = RuntimeEnvironment.getApplication();
        int[] runs = new int[1];
        Runnable count = () -> runs[0]++;
        run(1, (Callback) count::run);
        k_2 component = new k_2();
        component.d = count;
        run(3, component);
        run(3, component);
        m_2 owner = new m_2(count);
        run(4, owner);
        run(4, owner);
        // Five runs leave three counts, so not every run reaches the Runnable.
        assertEquals(3, runs[0]);

        // Pause while one activity is still started; the stop follows once none is.
        B_2 process = new B_2();
        process.c_2 = 1;
        run(6, process);
        assertEquals(Arrays.asList(l_2.ON_PAUSE), process.h.events);
        process.d = 1;
        process.c_2 = 0;
        run(6, process);
        assertEquals(Arrays.asList(l_2.ON_PAUSE, l_2.ON_STOP), process.h.events);
        assertEquals("CREATED", process.h.state);

        e_2 clock = new e_2(context);
        clock.value = 7;
        run(7, clock);
        // Value 7 is shown with two digits, as "07".
        assertEquals("07", clock.getText().toString());
        View carousel = laidOut(new View(context));
        run(8, new CarouselLayoutManager(carousel));
        // The carousel view was laid out clean, so kind 8 requested a new layout.
        assertTrue(carousel.isLayoutRequested());
        run(9, new View(context));
        // Kind 9 on a plain View leaves the soft keyboard shown.
        assertTrue(shadowOf(context.getSystemService(InputMethodManager.class)).isSoftInputVisible());

        List<Object> selected = new ArrayList<>();
        Logger holder = new Logger(new LogContext("nav", false), "");
        // Kind 10 with no listener, item or view set must complete without throwing.
        run(10, holder);
        holder.listener = (NavigationCallback) (entry, view, on) -> selected.addAll(Arrays.asList(entry, view, on));
        holder.item = new MenuEntry();
        holder.view = new NavigationView(context);
        run(10, holder);
        // The listener gets the entry, the view and true, in that order.
        assertEquals(Arrays.asList(holder.item, holder.view, true), selected);

        View endIcon = new View(context);
        endIcon.setVisibility(View.GONE);
        run(13, new IconToggleDelegate(endIcon));
        assertEquals(View.VISIBLE, endIcon.getVisibility());
        // Kind 99, an unlisted number, gives the same result here as 15: field.f gets a new layout
        // request.
        for (int kind : new int[]{15, 99}) {
            TextInputLayout field = (TextInputLayout) laidOut(new TextInputLayout(context));
            assertFalse(field.f.isLayoutRequested());
            run(kind, field);
            assertTrue(field.f.isLayoutRequested());
        }
    }

    @Test
    public void activityKindsActOnARunningActivity() {
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
        MenuActivity activity = controller.get();
        FrameLayout root = new FrameLayout(activity);
        View sheet = new View(activity);
        root.addView(sheet, 50, 50);
        AutoCompleteTextView autoComplete = new AutoCompleteTextView(activity);
        autoComplete.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        root.addView(autoComplete, 200, 60);
        activity.setContentView(root);
        // Lets the pending layout and other posted work run before any kind is tried.
        shadowOf(getMainLooper()).idle();

        // Still moving: the next step waits for a frame; once stopped, the target state is set.
        SideSheetBehavior behavior = new SideSheetBehavior();
        behavior.j = 2;
        behavior.k = new DragHelper(sheet, 100);
        StateSettler settler = new StateSettler(sheet, behavior);
        settler.targetState = 3;
        run(11, settler);
        assertTrue(settler.pending);
        assertEquals(2, behavior.j);
        // A second of frames is enough for the sheet to reach left 100, after which target state 3
        // replaces 2.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(100, sheet.getLeft());
        assertEquals(3, behavior.j);

        DropdownDelegate dropdown = new DropdownDelegate(autoComplete, new CheckBox(activity));
        autoComplete.showDropDown();
        run(14, dropdown);
        // Kind 14 copies the popup's showing state into both the icon's checked state and
        // popupShowing.
        assertTrue(dropdown.endIcon.isChecked() && dropdown.popupShowing);
        autoComplete.dismissDropDown();
        run(14, dropdown);
        assertFalse(dropdown.endIcon.isChecked() || dropdown.popupShowing);

        int menus = activity.menusCreated;
        run(2, activity);
        shadowOf(getMainLooper()).idle();
        // After idling, onCreateOptionsMenu has run exactly once more.
        assertEquals(menus + 1, activity.menusCreated);

        run(12, activity);
        shadowOf(getMainLooper()).idle();
        MenuActivity recreated = controller.get();
        // Kind 12 recreates a live activity, so the controller now holds a new instance.
        assertNotSame(activity, recreated);
        recreated.finish();
        run(12, recreated);
        shadowOf(getMainLooper()).idle();
        // A finishing activity is left alone: no new instance appears.
        assertSame(recreated, controller.get());
    }
}
