// Stand-in for Glide's RequestBuilder (minified j_2): loads a URL into an ImageTarget.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import request.BaseOptions;
import target.ImageTarget;

public final class j_2 extends BaseOptions {
    // The class the result is shown as.
    public Class u;
    private final Context context;
    private String url;

    /**
     * glide and manager are dropped here, unlike Glide's RequestBuilder, which keeps them; this
     * stub has no cache, no request tracking and no error drawable.
     */
    public j_2(b_2 glide, l_2 manager, Class transcodeClass, Context context) {
        this.u = transcodeClass;
        this.context = context;
    }

    public j_2 w(String url) {
        this.url = url;
        return this;
    }

    // Takes over the flags and transform of the given options.
    public j_2 a(BaseOptions options) {
        c |= options.c;
        if (isSet(options.c, 2048)) {
            transform = options.transform;
            scaleOnly = options.scaleOnly;
        }
        return this;
    }

    @Override
    public j_2 clone() {
        try {
            return (j_2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    // Opens and decodes the URL on a background thread, then sets the result on the main thread.
    // A URL that cannot be opened or decoded leaves the view as it is.
    public void v(ImageTarget target, BaseOptions options) {
        String source = url;
        Thread thread = new Thread(() -> {
            Bitmap bitmap = null;
            Exception error = null;
            try (InputStream in = open(source)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                error = e;
            }
            if (bitmap == null) {
                Log.w("ImageLoad", "Cannot load " + source, error);
                return;
            }
            ImageView view = target.view;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int width = view.getWidth() > 0 ? view.getWidth() : params != null ? params.width : 0;
            int height = view.getHeight() > 0 ? view.getHeight() : params != null ? params.height : 0;
            if (options.transform != null && width > 0 && height > 0) {
                bitmap = options.transform.transform(bitmap, width, height);
            }
            Bitmap result = bitmap;
            new Handler(Looper.getMainLooper()).post(() -> target.set(result));
        });
        thread.setDaemon(true);
        thread.start();
    }

    // http and https through a URL connection, any other scheme through the ContentResolver.
    private InputStream open(String source) throws Exception {
        Uri uri = Uri.parse(source);
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            return new URL(source).openConnection().getInputStream();
        }
        return context.getContentResolver().openInputStream(uri);
    }
}
