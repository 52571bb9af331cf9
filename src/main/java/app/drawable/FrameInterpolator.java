package app.drawable;

import android.animation.TimeInterpolator;

/**
 * Maps elapsed time to the frame whose span holds it, as the fraction that makes FrameAnimator's
 * "currentIndex" animator land on that frame, so each frame stays for its own duration. Example:
 * frames of 100, 50 and 50 ms give 0-99 ms frame 0, 100-149 frame 1, 150-200 frame 2.
 */
public final class FrameInterpolator implements TimeInterpolator {
    public int frameCount;
    public int[] frameDurations;
    public int totalDuration;

    @Override
    public float getInterpolation(float input) {
        int last = frameCount - 1;
        // With one frame or none the answer is always 0, which also avoids dividing by zero below.
        if (last <= 0) {
            return 0;
        }
        float elapsed = input * totalDuration;
        int frame = 0;
        // The last frame also holds the very end.
        for (int end = frameDurations[0]; frame < last && elapsed >= end; end += frameDurations[frame]) {
            frame++;
        }
        // The animator truncates start + fraction * (end - start), and frame / last can land a hair
        // below frame. Take the float that lands on frame exactly, else the one just above (right
        // for 0 to last, the way DrawableWrapper runs it).
        float fraction = (float) frame / last;
        if (fraction * last < frame) {
            // Input 1 gives elapsed equal to totalDuration, and the loop bound caps frame at last.
            fraction = Math.nextUp(fraction);
        } else if (fraction * last > frame && Math.nextDown(fraction) * last >= frame) {
            fraction = Math.nextDown(fraction);
        }
        return fraction;
    }
}
