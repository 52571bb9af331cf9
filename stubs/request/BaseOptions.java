// Stand-in for Glide's BaseRequestOptions (minified).
package request;

import transform.BitmapTransform;
import transform.ScaleStrategy;

public class BaseOptions implements Cloneable {
    // Flags of the options set; 2048 = a transformation is set.
    public int c;
    // Set by the caller for the fitting transforms; only stored.
    public boolean scaleOnly;
    public BitmapTransform transform;

    public static boolean isSet(int flags, int flag) {
        return (flags & flag) != 0;
    }

    /**
     * strategy is ignored here; Glide also keeps it for downsampling.
     */
    public BaseOptions g(ScaleStrategy strategy, BitmapTransform transform) {
        this.transform = transform;
        c |= 2048;
        return this;
    }
}
