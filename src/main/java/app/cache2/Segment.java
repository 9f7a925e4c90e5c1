package app.cache2;

import org.json.JSONException;
import org.json.JSONObject;

public class Segment {
	public String key;

	public String tag;

	public String name;

	/**
	 * Địa chỉ remote
	 */
	public String url;

	/**
	 * Số thứ tự của đoạn trong tập tin
	 */
	public int index;

	/**
	 * Thời điểm bắt đầu của đoạn
	 */
	public long startTime;

	/**
	 * Thời điểm kết thúc đoạn
	 */
	public long endTime;

	/**
	 * Thời điểm xử lý đoạn hiện tại
	 */
	public long currentTime;

	/**
	 * Đoạn hiện tại có cần thêm cookie vào khi tải hay không
	 */
	public boolean needCookie;

	public void readJson(JSONObject json) throws JSONException {
		// Keys must match toJson. A missing key reads as an empty url or zero. key, tag and name
		// are never serialized, so they are lost on a round trip.
		url = json.optString("url");
		index = json.optInt("index");
		startTime = json.optLong("from");
		currentTime = json.optLong("now");
		endTime = json.optLong("to");
		// Only 1 means true. Any other number, or a missing key, gives false.
		needCookie = json.optInt("needCoo") == 1;
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("url", url);
			json.put("index", index);
			json.put("from", startTime);
			json.put("now", currentTime);
			json.put("to", endTime);
			json.put("needCoo", needCookie ? 1 : 0);
		} catch (JSONException e) {
		}
		return json;
	}
}
