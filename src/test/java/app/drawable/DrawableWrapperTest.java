/*
 * Checks DrawableWrapper's state matching, frame animation both ways, AnimatedVector start and
 * stop, and copies made from its constant state; then DrawableState growth, lazy children and
 * density rules, and FrameInterpolator's time-to-frame mapping. With the Choreographer paused,
 * frames come only as idle moves the clock in 5 ms steps.
 */
package app.drawable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.IntEvaluator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.*;
import android.os.Looper;
import android.util.StateSet;
import android.view.View;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import vector.AnimatedVector;

@RunWith(RobolectricTestRunner.class)
public class DrawableWrapperTest {
    static final int PRESSED = android.R.attr.state_pressed;

    /**
     * A solid-colour AnimatedVector whose running flag shows whether the wrapper started or
     * stopped it.
     */
    static class Vector extends ColorDrawable implements AnimatedVector {
        boolean running;

        public void start() {
            running = true;
        }

        public void stop() {
            running = false;
        }

        public boolean isRunning() {
            return running;
        }
    }

    /**
     * Draws onto a 10 by 10 bitmap and reads the centre pixel, so the drawable's bounds must cover
     * 0 to 10.
     */
    static int pixel(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(5, 5);
    }

    // A paused Choreographer makes a frame each time the clock passes a vsync: move it in steps.
    static void idle(long ms) {
        for (long t = 0; t < ms; t += 5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        }
    }

    @Test
    public void viewDrawsTheMatchingChildAndRunsItsAnimation() {
        ShadowChoreographer.setPaused(true);
        AnimationDrawable frames = new AnimationDrawable();
        frames.addFrame(new ColorDrawable(Color.RED), 100);
        frames.addFrame(new ColorDrawable(Color.GREEN), 50);
        frames.addFrame(new ColorDrawable(Color.YELLOW), 50);
        Vector vector = new Vector();
        vector.setColor(Color.BLUE);
        DrawableWrapper wrapper = new DrawableWrapper(null, null);
        wrapper.addState(new int[]{PRESSED}, frames);
        wrapper.addState(new int[]{android.R.attr.state_selected}, vector);
        // WILD_CARD matches every state, so it is listed last to catch what the other two don't.
        wrapper.addState(StateSet.WILD_CARD, new ColorDrawable(Color.WHITE));
        View view = new View(RuntimeEnvironment.getApplication());
        view.setBackground(wrapper);
        wrapper.setBounds(0, 0, 10, 10);
        assertEquals(Color.WHITE, pixel(wrapper));

        // Red for 100 ms, then green; going straight back plays the frames backwards, then white.
        view.setPressed(true);
        assertTrue(wrapper.transition instanceof FrameAnimator);
        assertEquals(Color.RED, pixel(wrapper));
        // At 125 ms the 100 ms red frame is over and green has run 25 of its 50 ms.
        idle(125);
        assertEquals(Color.GREEN, pixel(wrapper));
        view.setPressed(false);
        // From green, 60 ms backwards is back in red; 200 ms more is past the reverse, showing
        // white.
        idle(60);
        assertEquals(Color.RED, pixel(wrapper));
        idle(200);
        assertEquals(Color.WHITE, pixel(wrapper));

        view.setSelected(true);
        assertTrue(vector.running);
        assertEquals(Color.BLUE, pixel(wrapper));
        view.setSelected(false);
        assertFalse(vector.running);
        assertEquals(Color.WHITE, pixel(wrapper));

        Drawable copy = wrapper.getConstantState().newDrawable();
        copy.setBounds(0, 0, 10, 10);
        copy.setState(new int[]{PRESSED});
        // The copy gets its own AnimationDrawable rather than sharing frames, yet starts on red
        // when pressed.
        assertNotSame(frames, copy.getCurrent());
        assertEquals(Color.RED, pixel(copy));
    }

    @Test
    public void stateGrowsMatchesFirstAndKeepsSizesOnlyAtTheSameDensity() {
        DrawableWrapper wrapper = new DrawableWrapper(null, null);
        for (int i = 0; i < 11; i++) {
            GradientDrawable child = new GradientDrawable();
            child.setSize(10 + i, 30 - i);
            // Ten pressed children then one not-pressed child; sizes run from 10 by 30 up to 20 by
            // 20.
            wrapper.addState(new int[]{i < 10 ? PRESSED : -PRESSED}, child);
        }
        DrawableState state = wrapper.state;
        assertEquals(20, state.children.length);
        assertEquals(-PRESSED, state.stateSets[10][0]);
        assertEquals(0, state.indexOfStateSet(new int[]{PRESSED}));
        // WILD_CARD is an empty state, which the PRESSED sets don't match but -PRESSED does, so
        // index 10 is found.
        assertEquals(10, state.indexOfStateSet(StateSet.WILD_CARD));
        // Takes the largest width and height over all children: 20 from i = 10 and 30 from i = 0.
        state.computeConstantSize();
        state.padding = new Rect(1, 2, 3, 4);
        state.hasPadding = true;

        DrawableState copy = ((DrawableWrapper) state.newDrawable()).state;
        assertEquals(20, copy.owner.getIntrinsicWidth());
        assertEquals(30, copy.owner.getIntrinsicHeight());
        assertEquals(state.padding, copy.padding);
        // Children in the copy are built on first access, so slot 3 is empty until getChild makes
        // the 13-wide one.
        assertNull(copy.children[3]);
        assertEquals(13, copy.getChild(3).getIntrinsicWidth());
        copy.createChildrenFromCache();
        assertEquals(20, copy.children[10].getIntrinsicWidth());

        // Made at 320 dpi, copied for 160 dpi resources: sizes and padding are not kept.
        state.density = 320;
        DrawableState other = ((DrawableWrapper) state.newDrawable(RuntimeEnvironment.getApplication().getResources())).state;
        // With densities differing, neither the constant size nor the padding carries over.
        assertFalse(other.hasConstantSize || other.hasPadding);
    }

    static FrameInterpolator interpolator(int... durations) {
        FrameInterpolator interpolator = new FrameInterpolator();
        interpolator.frameCount = durations.length;
        interpolator.frameDurations = durations;
        interpolator.totalDuration = Arrays.stream(durations).sum();
        return interpolator;
    }

    @Test
    public void frameInterpolatorLandsOnEachFrameForItsDuration() {
        IntEvaluator evaluator = new IntEvaluator();
        FrameInterpolator frames = interpolator(100, 50, 50);
        int[] times = {0, 99, 100, 149, 150, 200};
        for (int k = 0; k < times.length; k++) {
            // Fractions t/200 map to frames 0, 0, 1, 1, 2, 2: for example 149/200 is 0.745, still
            // in the 50 ms second frame, and IntEvaluator truncates to 1.
            assertEquals(k / 2, (int) evaluator.evaluate(frames.getInterpolation(times[k] / 200f), 0, 2));
        }
        // Mid-frame, 0 to n-1 up to 30 frames (frame / (n-1) alone misses at 23), back up to 10.
        for (int n = 2; n <= 30; n++) {
            int[] durations = new int[n];
            Arrays.fill(durations, 10);
            FrameInterpolator even = interpolator(durations);
            for (int i = 0; i < n; i++) {
                // The middle of frame i, for example 2.5/4 for n = 4, must land in [i, i+1) after
                // scaling by n-1 and truncation.
                float fraction = even.getInterpolation((i + 0.5f) / n);
                assertEquals(i, (int) evaluator.evaluate(fraction, 0, n - 1));
                // Going from n-1 to 0, the value n-1 minus fraction times (n-1) must truncate to
                // n-1-i as well.
                assertTrue(n > 10 || n - 1 - i == evaluator.evaluate(fraction, n - 1, 0));
            }
        }
    }
}
