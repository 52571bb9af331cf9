package cache;

/** The cache entry a TaggedQuery holds. */
public final class CacheNode {
}
