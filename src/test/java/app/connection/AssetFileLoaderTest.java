/*
 * Checks AssetFileLoader against Robolectric's asset manager: opening stored, missing and
 * compressed assets, posting diagnostics through an executor that only queues, and choosing
 * signing bytes per API level. The callback records every event in seen, so order and count are
 * asserted directly.
 */
package app.connection;

import static org.junit.Assert.*;
import static profile.ProfileVersions.*;

import android.content.res.AssetManager;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import profile.DiagnosticsCallback;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AssetFileLoaderTest {
    private final List<String> seen = new ArrayList<>();
    private final DiagnosticsCallback callback = new DiagnosticsCallback() {
        public void onCompressedProfile() {
            seen.add("compressed");
        }

        public void onResultReceived(int type, Object data) {
            seen.add(type + ":" + data);
        }
    };

    @Test
    public void opensAssetsAndPostsEventsInOrder() throws Exception {
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        ArrayDeque<Runnable> queue = new ArrayDeque<>();
        // queue::add is the executor, so posted events wait in queue until the test runs them.
        AssetFileLoader loader = new AssetFileLoader(assets, queue::add, callback, "quotes.json", null);
        // The app ships no stored asset; aapt stores PNGs, like this one from the platform's assets.
        try (InputStream png = loader.openAssetStream(assets, "images/android-logo-mask.png")) {
            // 0x89 then 'P' begin the PNG signature, proving the bytes are the raw file.
            assertEquals(0x89, png.read());
            assertEquals('P', png.read());
        }
        // A missing asset gives null without any callback.
        assertNull(loader.openAssetStream(assets, "missing.json"));
        assertEquals(List.of(), seen);
        // aapt compresses .json.
        assertNull(loader.openAssetStream(assets, "quotes.json"));
        // The compressed report lands at once, not through the queue.
        assertEquals(List.of("compressed"), seen);

        loader.postEvent(1, "first");
        loader.postEvent(2, "second");
        // Both events are still queued; only the direct report is in seen.
        assertEquals(1, seen.size());
        while (!queue.isEmpty()) {
            queue.poll().run();
        }
        assertEquals(List.of("compressed", "1:first", "2:second"), seen);
    }

    @Test
    public void picksProfileVersionByApiLevel() {
        int[] levels = {23, 24, 25, 26, 27, 28, 30, 31, 35};
        byte[][] versions = {null, API_24, API_24, API_26, API_27, API_28, API_28, API_31, API_31};
        int sdk = Build.VERSION.SDK_INT;
        try {
            for (int i = 0; i < levels.length; i++) {
                ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", levels[i]);
                // assertSame needs the very same constant array, so API 30 must give API_28 and
                // API 23 null.
                assertSame("API " + levels[i], versions[i],
                        new AssetFileLoader(null, null, callback, "p", null).signingBytes);
            }
        } finally {
            // Restores SDK_INT so later tests see the real level.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
