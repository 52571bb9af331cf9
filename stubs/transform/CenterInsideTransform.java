// Stand-in for Glide's CenterInside: scales down only, keeping the aspect.
package transform;

import android.graphics.Bitmap;

public final class CenterInsideTransform extends BitmapTransform {
    @Override
    public Bitmap transform(Bitmap source, int width, int height) {
        if (source.getWidth() <= width && source.getHeight() <= height) {
            return source;
        }
        return scale(source, Math.min((float) width / source.getWidth(),
                (float) height / source.getHeight()));
    }
}
