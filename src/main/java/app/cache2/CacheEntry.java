package app.cache2;

/**
 * One cached download: its key and the segments it was split into (stored as JSON).
 */
public class CacheEntry {
    public String key;

    public Segment[] segments;

    public CacheEntry() {
    }

    public CacheEntry(String key, Segment[] segments) {
        this.key = key;
        this.segments = segments;
    }
}
