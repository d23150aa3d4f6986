package app.util;

import androidx.collection.LruCache;

import java.util.HashMap;
import java.util.Map;

/**
 * A named in-memory LRU cache; CACHE_MAP keeps one per name. Each value carries its due time in
 * ms, -1 for none.
 */
public class MemoryCache {
    public static final Map<String, MemoryCache> CACHE_MAP = new HashMap<>();

    public final String name;
    public final LruCache<String, CacheValue> lruCache;

    public MemoryCache(String name, LruCache<String, CacheValue> lruCache) {
        this.name = name;
        this.lruCache = lruCache;
    }

    public static class CacheValue {
        public final long dueTime;
        public final Object value;

        public CacheValue(long dueTime, Object value) {
            this.dueTime = dueTime;
            this.value = value;
        }
    }
}
