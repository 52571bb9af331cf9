package core;

import android.net.Uri;

/**
 * A font provider's answer for one font: where the file is and the result code (0 = OK).
 */
public final class FontInfo {
    public final Uri uri;
    /**
     * TypefaceCompat uses only fonts whose code is 0.
     */
    public final int resultCode;

    public FontInfo(Uri uri, int resultCode) {
        this.uri = uri;
        this.resultCode = resultCode;
    }
}
