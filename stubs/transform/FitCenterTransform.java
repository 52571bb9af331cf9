// Stand-in for Glide's FitCenter: scales to fit inside the size, keeping the aspect.
package transform;

import android.graphics.Bitmap;

public final class FitCenterTransform extends BitmapTransform {
    @Override
    public Bitmap transform(Bitmap source, int width, int height) {
        return scale(source, Math.min((float) width / source.getWidth(),
                (float) height / source.getHeight()));
    }
}
