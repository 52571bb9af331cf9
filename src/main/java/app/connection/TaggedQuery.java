/*
 * Bundles a query spec with its tag, its callback and a cache node. toString appends the tag, for
 * example "(Tag: 5)", or "(Tag: null)" when no tag is set.
 */
package app.connection;

import actions.ResultCallback;
import cache.CacheNode;

public final class TaggedQuery {
    public final CacheNode cacheNode;
    public final ResultCallback callback;
    public final QuerySpec spec;
    public final Long tag;
    public TaggedQuery(ResultCallback callback, QuerySpec spec, Long tag, CacheNode cacheNode) {
        this.callback = callback;
        this.spec = spec;
        this.cacheNode = cacheNode;
        this.tag = tag;
    }
    @Override
    public final String toString() {
        return spec.toString() + " (Tag: " + tag + ")";
    }
}
