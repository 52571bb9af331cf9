package compat;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import core.FontInfo;

import java.io.IOException;

/**
 * Builds a Typeface from fetched fonts. Typeface.Builder needs API 26.
 */
public class TypefaceCompat {
    public static final TypefaceCompat impl = new TypefaceCompat();

    /**
     * Uses the first font whose result code is 0; null when there is none or it cannot be opened
     * or read.
     */
    public Typeface createFromFonts(Context context, FontInfo[] fonts, int style) {
        for (FontInfo font : fonts) {
            // Failed fonts are skipped. The first OK one decides, even if it cannot be opened.
            if (font.resultCode != 0) {
                continue;
            }
            try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(font.uri, "r")) {
                // The descriptor closes on leaving the try. The style is applied on top of the
                // built typeface.
                Typeface typeface = new Typeface.Builder(fd.getFileDescriptor()).build();
                return typeface == null ? null : Typeface.create(typeface, style);
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }
}
