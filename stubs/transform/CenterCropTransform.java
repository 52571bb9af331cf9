// Stand-in for Glide's CenterCrop: scales to cover the size and keeps the centre.
package transform;

import android.graphics.Bitmap;

public final class CenterCropTransform extends BitmapTransform {
    @Override
    public Bitmap transform(Bitmap source, int width, int height) {
        Bitmap scaled = scale(source, Math.max((float) width / source.getWidth(),
                (float) height / source.getHeight()));
        return Bitmap.createBitmap(scaled, (scaled.getWidth() - width) / 2,
                (scaled.getHeight() - height) / 2, width, height);
    }
}
