// Stand-in for Glide's RequestOptions (minified).
package request;

public class LoadOptions extends BaseOptions {
    // Nothing is preset.
    public LoadOptions preset() {
        return this;
    }
}
