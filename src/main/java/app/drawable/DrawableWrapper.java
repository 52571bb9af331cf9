/*
 * A stateful Drawable that keeps its children in a DrawableState and forwards drawing, bounds,
 * opacity and invalidation to one child at a time. onStateChange looks up the index whose state
 * set matches, falling back to the wildcard set, and select swaps that child in through show. show
 * copies the wrapper's visibility, bounds, state and level onto the new child. Between changes,
 * transition, transitionFrom and transitionChild remember the running animation, and select reads
 * them on the next change to decide whether to reverse it or start the new child's own.
 */
package app.drawable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

import vector.AnimatedVector;

/**
 * Shows the child whose state set matches its state, and draws and sizes through it. On a change
 * of child the new child's animation runs as the transition; when the state goes straight back, a
 * transition that can reverse plays backwards instead.
 */
public class DrawableWrapper extends Drawable implements Drawable.Callback {
    /**
     * Built from source with this wrapper passed in; getConstantState hands out this same object.
     */
    public final DrawableState state;
    // The child picked by the state. The one on screen (current) differs only while a transition
    // plays backwards: its child stays until it ends.
    public int currentIndex = -1;
    public Drawable current;
    public com.bumptech.glide.c transition;
    /**
     * The index shown before the running transition began; select compares the next index with it
     * to spot a straight return.
     */
    public int transitionFrom;
    /**
     * The child whose animation is the running transition.
     */
    public Drawable transitionChild;

    public DrawableWrapper(DrawableState source, Resources res) {
        this.state = new DrawableState(source, this, res);
    }

    public void addState(int[] stateSet, Drawable drawable) {
        // The state set is stored at the slot addChild returned, so children and state sets share
        // indices.
        int index = state.addChild(drawable);
        state.stateSets[index] = stateSet;
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        int index = state.indexOfStateSet(stateSet);
        // Without an exact match the child registered under StateSet.WILD_CARD is used; with
        // neither, index stays negative and the current child stays.
        if (index < 0) {
            index = state.indexOfStateSet(StateSet.WILD_CARD);
        }
        // Picking the same index again is no change, so a running transition is left alone, though
        // the child still gets the new state below.
        boolean changed = index >= 0 && index != currentIndex;
        if (changed) {
            select(index);
        }
        if (current != null) {
            // A child whose own state changed also counts as a change, so the wrapper is redrawn.
            changed |= current.setState(stateSet);
        }
        return changed;
    }

    private void select(int index) {
        int from = currentIndex;
        currentIndex = index;
        com.bumptech.glide.c old = transition;
        if (old != null) {
            // Example: a transition from 0 to 1 runs and the state goes back to 0; with old.b()
            // true, transitionFrom becomes 1, so a further return to 1 reverses again, and
            // transitionChild stays on screen while old.N() runs.
            if (index == transitionFrom && old.b()) {
                transitionFrom = from;
                show(transitionChild);
                old.N();
                return;
            }
            // Cleared before old.W(), so the end listener of a replaced FrameAnimator no longer
            // matches transition and does not switch the child.
            transition = null;
            old.W();
        }
        Drawable child = state.getChild(index);
        show(child);
        // The first child shows without a transition.
        if (from < 0) {
            return;
        }
        if (child instanceof AnimationDrawable) {
            FrameAnimator frames = new FrameAnimator((AnimationDrawable) child, false, true);
            frames.animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Only while this is still the live transition; a reversed one stays live, so
                    // its end shows the child at the index now picked, not the one it animated.
                    if (transition == frames) {
                        show(state.getChild(currentIndex));
                    }
                }
            });
            transition = frames;
        } else if (child instanceof Animatable) {
            transition = new AnimatableWrapper((Animatable) child, child instanceof AnimatedVector ? 1 : 0);
        } else {
            // A child with no animation simply shows, and transition stays null.
            return;
        }
        transitionFrom = from;
        transitionChild = child;
        transition.V();
    }

    private void show(Drawable child) {
        // The same child returns early, skipping the reset of bounds, state and level and the
        // redraw.
        if (child == current) {
            return;
        }
        if (current != null) {
            current.setVisible(false, false);
        }
        current = child;
        // restart is true, so an animated child behaves as if it had just become visible when it
        // is swapped in.
        child.setVisible(isVisible(), true);
        child.setBounds(getBounds());
        child.setState(getState());
        child.setLevel(getLevel());
        invalidateSelf();
    }

    @Override
    public Drawable getCurrent() {
        return current;
    }

    @Override
    public void draw(Canvas canvas) {
        if (current != null) {
            current.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (current != null) {
            current.setBounds(bounds);
        }
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    // Sizes come from the state when it holds constant ones, else from the child on screen (the
    // minimum sizes follow them).
    @Override
    public int getIntrinsicWidth() {
        return state.hasConstantSize ? state.constantWidth : current != null ? current.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return state.hasConstantSize ? state.constantHeight : current != null ? current.getIntrinsicHeight() : -1;
    }

    @Override
    public int getOpacity() {
        // With no child yet the wrapper reports itself transparent.
        return current != null ? current.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and colour filter go to every child, not only current, so a later swap keeps them.
        for (int i = 0; i < state.childCount; i++) {
            state.getChild(i).setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (int i = 0; i < state.childCount; i++) {
            state.getChild(i).setColorFilter(colorFilter);
        }
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }

    // Only the child on screen reaches the callback.
    @Override
    public void invalidateDrawable(Drawable who) {
        if (who == current) {
            invalidateSelf();
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        if (who == current) {
            scheduleSelf(what, when);
        }
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        if (who == current) {
            unscheduleSelf(what);
        }
    }
}
