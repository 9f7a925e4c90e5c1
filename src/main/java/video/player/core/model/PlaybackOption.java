/*
 * Immutable value for one player option: a category code, a key, and exactly one of a long or a
 * string value, chosen by the constructor used. The other value stays null, so a consumer tells
 * the kinds apart by checking getLongValue() for null.
 */
package video.player.core.model;

/** One ffmpeg/player option: category (1 format, 2 codec, 4 player), key and a long or string value. */
public class PlaybackOption {
    private final int category;
    private final String key;
    private final Long longValue;
    private final String stringValue;

    public PlaybackOption(int category, String key, long value) {
        this.category = category;
        this.key = key;
        this.longValue = value;
        this.stringValue = null;
    }

    public PlaybackOption(int category, String key, String value) {
        this.category = category;
        this.key = key;
        this.longValue = null;
        this.stringValue = value;
    }

    public int getCategory() { return category; }
    public String getKey() { return key; }
    public Long getLongValue() { return longValue; }
    public String getStringValue() { return stringValue; }
}
