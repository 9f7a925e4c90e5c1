/*
 * Holds one statistics row, the entity type that StatDaoSession registers with StatRecordDao. It
 * exposes public fields alongside getters and setters.
 */
package app.stats.db;

public class StatRecord {

	/**
	 * 存储的key
	 */
	public String key;

	public String source;

	public String category;

	public String value;

	/**
	 * Defaults to 0 on a new instance.
	 */
	public int count;

    public String extra;

    public String tag;

    /**
     * Kept as text. StatManager.loadRecords selects the records whose value is exactly "0".
     */
    public String timestamp;

	/**
	 * Leaves every String field null and count at 0.
	 */
	public StatRecord() {

	}

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public String getSource() {
        return source;
    }

    public String getCategory() {
        return category;
    }

    public String getExtra() {
        return extra;
    }

    public String getTag() {
        return tag;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * insertNew compares this value with the DAO's primary-key property to skip existing rows,
     * while saveAll replaces them.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
