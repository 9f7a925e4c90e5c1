/*
 * Stores a Segment array in a single text column as a JSON array of each segment's toJson object,
 * and parses it back. A null or empty array is stored as null. Null, empty or malformed text reads
 * back as null, so an empty array comes back as null.
 */
package app.cache2;

import android.text.TextUtils;

import org.greenrobot.greendao.converter.PropertyConverter;
import org.json.JSONArray;
import org.json.JSONException;

public class SegmentListConverter implements PropertyConverter<Segment[], String> {

	private String toJsonString(Segment[] result) {
		if (result != null && result.length > 0) {
			JSONArray array = new JSONArray();
			for (Segment seg : result) {
				try {
					// A null element throws here and is skipped, so the stored array can be
					// shorter than the input.
					array.put(seg.toJson());
				} catch (Exception e) {
					// do nothing
				}
			}
			return array.toString();
		}
		return null;
	}

	private Segment[] parseSegments(String sources) throws JSONException {
		if (TextUtils.isEmpty(sources)) {
			return null;
		} else {
			JSONArray array = new JSONArray(sources);
			Segment[] segs = new Segment[array.length()];
			for (int i = 0; i < array.length(); i++) {
				Segment seg = new Segment();
				seg.readJson(array.getJSONObject(i));
				segs[i] = seg;
			}
			return segs;
		}
	}

	@Override
	public String convertToDatabaseValue(Segment[] entityProperty) {
		return toJsonString(entityProperty);
	}

	@Override
	public Segment[] convertToEntityProperty(String databaseValue) {
		try {
			return parseSegments(databaseValue);
		} catch (Exception e) {
			// Any parse failure, including an element that is not an object, discards the whole
			// list rather than returning the segments read so far.
			return null;
		}
	}

}
