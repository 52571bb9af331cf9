/*
 * Adapts an Animatable to the V and W hooks of its superclass, where V starts it and W stops it.
 * kind chooses the route: 0 calls the Animatable directly, and any other value casts it to
 * AnimatedVector first.
 */
package app.drawable;

import android.graphics.drawable.Animatable;

import vector.AnimatedVector;

public final class AnimatableWrapper extends com.bumptech.glide.c {
    public final Animatable animatable;
    public final int kind;

    public AnimatableWrapper(Animatable animatable, int kind) {
        this.kind = kind;
        this.animatable = animatable;
    }

    @Override
    public final void V() {
        switch (this.kind) {
            case 0:
                this.animatable.start();
                break;
            // Any nonzero kind needs the stored object to be an AnimatedVector, or the cast throws
            // ClassCastException.
            default:
                ((AnimatedVector) this.animatable).start();
                break;
        }
    }

    @Override
    public final void W() {
        switch (this.kind) {
            case 0:
                this.animatable.stop();
                break;
            default:
                ((AnimatedVector) this.animatable).stop();
                break;
        }
    }
}
