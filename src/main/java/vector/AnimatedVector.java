package vector;

import android.graphics.drawable.Animatable;

/** An animated vector drawable, started and stopped by AnimatableWrapper kind 1. */
public interface AnimatedVector extends Animatable {
}
