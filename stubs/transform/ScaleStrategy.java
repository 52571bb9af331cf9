// Stand-in for Glide's DownsampleStrategy (minified).
package transform;

public enum ScaleStrategy {
    CENTER_CROP, CENTER_INSIDE, FIT_CENTER
}
