package android.support.v4.media.session;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import support.MetadataRepo;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Stand-in for EmojiCompat's load callback (the outcome lands in repo or error) and its helper
 * that maps a font file.
 */
public class a_2 {
    public MetadataRepo repo;
    public Throwable error;

    /** Maps the file at uri read-only through the ContentResolver; null when it cannot. */
    public static MappedByteBuffer V(Context context, Uri uri) {
        try (FileInputStream in = new ParcelFileDescriptor.AutoCloseInputStream(
                context.getContentResolver().openFileDescriptor(uri, "r"))) {
            FileChannel channel = in.getChannel();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (IOException e) {
            return null;
        }
    }

    public void c0(MetadataRepo repo) {
        this.repo = repo;
    }

    public void Y(Throwable error) {
        this.error = error;
    }
}
