package profile;

/**
 * ART profile format versions, each as ASCII digits followed by a 0 byte.
 */
public final class ProfileVersions {
    /**
     * Four bytes each: three ASCII digits, then a 0 terminator. Compare all four.
     */
    public static final byte[] API_24 = {'0', '0', '1', 0};
    public static final byte[] API_26 = {'0', '0', '5', 0};
    public static final byte[] API_27 = {'0', '0', '9', 0};
    public static final byte[] API_28 = {'0', '1', '0', 0};
    public static final byte[] API_31 = {'0', '1', '5', 0};
}
