package support;

import android.graphics.Typeface;

import java.util.List;

/**
 * A loaded emoji font: its Typeface and the table tags read from the font file.
 */
public final class MetadataRepo {
    public final Typeface typeface;
    public final List<String> tables;

    /**
     * Keeps the given list itself, so later changes to it show here.
     */
    public MetadataRepo(Typeface typeface, List<String> tables) {
        this.typeface = typeface;
        this.tables = tables;
    }
}
