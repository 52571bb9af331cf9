/*
 * Runs TaskRunnable kind 5 on an o_2 built from a font Uri and a result code, and checks what
 * reaches an a_2 listener: a MetadataRepo on success, or an error message on failure.
 */
package app.connection;

import static org.junit.Assert.*;

import android.content.Context;
import android.net.Uri;
import android.support.v4.media.session.a_2;
import androidx.emoji2.text.o_2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import core.FontInfo;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EmojiLoadTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sets loader.j before the run and expects it null afterwards; the listener is returned for
     * the caller's checks.
     */
    private a_2 load(Uri font, int resultCode) {
        o_2 loader = new o_2(context, font, resultCode);
        a_2 listener = new a_2();
        loader.j = listener;
        new TaskRunnable(5, loader).run();
        assertNull(loader.j);
        return listener;
    }

    @Test
    public void loadsFontIntoMetadataRepo() throws Exception {
        // font.ttf: DejaVu Sans Mono Oblique from Debian's fonts-dejavu.
        File font = dir.newFile("font.ttf");
        // Copies the bundled test font to a real file, since Uri.fromFile needs a path on disk.
        try (InputStream in = getClass().getResourceAsStream("/font.ttf")) {
            Files.copy(in, font.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        a_2 listener = load(Uri.fromFile(font), 0);
        assertNull(listener.error);
        assertNotNull(listener.repo.typeface);
        // cmap, glyf and head are standard TrueType tables, so the repo's tag list must include
        // them.
        assertTrue(listener.repo.tables.containsAll(List.of("cmap", "glyf", "head")));
    }

    @Test
    public void failuresReachY() {
        Uri missing = Uri.fromFile(new File(dir.getRoot(), "missing.ttf"));
        a_2 listener = load(missing, 0);
        assertNull(listener.repo);
        assertEquals("Unable to open file.", listener.error.getMessage());
        // With the same missing file, result code 1 gives the fetchFonts message instead, so the
        // code is checked before the file is opened.
        assertEquals("fetchFonts result is not OK. (1)", load(missing, 1).error.getMessage());

        boolean[] fetched = {false};
        o_2 ended = new o_2(context, missing, 0) {
            public FontInfo d() {
                fetched[0] = true;
                return super.d();
            }
        };
        new TaskRunnable(5, ended).run();
        // With no listener set on ended, the run never reaches d().
        assertFalse(fetched[0]);
    }
}
