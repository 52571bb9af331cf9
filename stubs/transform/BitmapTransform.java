// Stand-in for Glide's BitmapTransformation (minified): fits a bitmap to a size.
package transform;

import android.graphics.Bitmap;

public abstract class BitmapTransform {
    public abstract Bitmap transform(Bitmap source, int width, int height);

    static Bitmap scale(Bitmap source, float factor) {
        return Bitmap.createScaledBitmap(source, Math.round(source.getWidth() * factor),
                Math.round(source.getHeight() * factor), true);
    }
}
