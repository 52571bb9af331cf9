package profile;

/**
 * Handed to AssetFileLoader by its caller.
 */
public interface DiagnosticsCallback {
    /** An asset could not be opened because aapt stored it compressed. */
    void onCompressedProfile();

    /** An event posted with AssetFileLoader.postEvent, delivered on the loader's executor. */
    void onResultReceived(int type, Object data);
}
