package androidx.emoji2.text;

import android.content.Context;
import android.net.Uri;

import android.support.v4.media.session.a_2;
import core.FontInfo;

/**
 * Stand-in for EmojiCompat's font-request loader. The font provider's answer (the font's uri and
 * result code) is given to the constructor; TaskRunnable kind 5 runs the load.
 */
public class o_2 {
    public Context c;
    public final Object f = new Object();
    public a_2 j;
    public final Uri font;
    public final int resultCode;

    public o_2(Context context, Uri font, int resultCode) {
        this.c = context;
        this.font = font;
        this.resultCode = resultCode;
    }

    /** Fetches the font's FontInfo. */
    public FontInfo d() {
        return new FontInfo(this.font, this.resultCode);
    }

    /** Ends the load: the listener is dropped. */
    public void a() {
        synchronized (this.f) {
            this.j = null;
        }
    }
}
