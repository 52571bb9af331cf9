/*
 * Steps an AnimationDrawable through its frames by animating its currentIndex property with an
 * ObjectAnimator, timed so each frame lasts its own duration. V starts the animator, W cancels it
 * and N reverses it. b reports the reversed flag given at construction.
 */
package app.drawable;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

public final class FrameAnimator extends com.bumptech.glide.c {
    public final ObjectAnimator animator;
    public final boolean reversed;

    public FrameAnimator(AnimationDrawable animationDrawable, boolean fromEnd, boolean reversed) {
        int numberOfFrames = animationDrawable.getNumberOfFrames();
        int i = 0;
        // fromEnd plays the frames last to first. For example, with 5 frames the index runs from 4
        // to 0.
        int fromIndex = fromEnd ? numberOfFrames - 1 : 0;
        int toIndex = fromEnd ? 0 : numberOfFrames - 1;
        FrameInterpolator frameInterpolator = new FrameInterpolator();
        int frameCount = animationDrawable.getNumberOfFrames();
        frameInterpolator.frameCount = frameCount;
        int[] durations = frameInterpolator.frameDurations;
        // The interpolator's duration array is reused when it is large enough and replaced
        // otherwise.
        if (durations == null || durations.length < frameCount) {
            frameInterpolator.frameDurations = new int[frameCount];
        }
        int[] frameDurations = frameInterpolator.frameDurations;
        int total = 0;
        while (i < frameCount) {
            // Durations are stored in playing order, so with fromEnd slot 0 holds the last frame's
            // duration.
            frameDurations[i] = animationDrawable.getDuration(fromEnd ? (frameCount - i) - 1 : i);
            total += frameDurations[i];
            i++;
        }
        frameInterpolator.totalDuration = total;
        ObjectAnimator animator = ObjectAnimator.ofInt(animationDrawable, "currentIndex", fromIndex, toIndex);
        animator.setAutoCancel(true);
        // The animator runs for the sum of all frame durations. For example, 100, 200 and 100 give
        // 400.
        animator.setDuration(frameInterpolator.totalDuration);
        animator.setInterpolator(frameInterpolator);
        this.reversed = reversed;
        this.animator = animator;
    }

    @Override
    public final boolean b() {
        return this.reversed;
    }

    @Override
    public final void N() {
        this.animator.reverse();
    }

    @Override
    public final void V() {
        this.animator.start();
    }

    @Override
    public final void W() {
        this.animator.cancel();
    }
}
