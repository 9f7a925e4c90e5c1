/*
 * Parses a resource-list JSON object into its bid, its version and a list of GameResource entries.
 * It also checks a bid against a fixed allow-list.
 */
package offline.resource;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameResourceList {
	public String bid;
	public String version;
	public ArrayList<GameResource> resources;

	private static final String[] ALLOWED_BIDS = {"e30"};

	public static GameResourceList fromJson(JSONObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}
		GameResourceList list = new GameResourceList();
		list.bid = jsonObject.optString("bid");
		list.version = jsonObject.optString("version");
		// If "resources" is missing or is not an array, resources stays null rather than becoming
		// an empty list.
		JSONArray resArray = jsonObject.optJSONArray("resources");
		if (resArray != null) {
			int n = resArray.length();
			list.resources = new ArrayList<GameResource>(n);
			for (int i = 0; i < n; ++i) {
				// Elements that are not JSON objects come back as null and are dropped, so the
				// list can be shorter than n. Entries that fail isValid are still kept.
				GameResource res = GameResource.fromJson(resArray.optJSONObject(i));
				if (res != null) {
					list.resources.add(res);
				}
			}
		}
		return list;
	}

	/**
	 * A null bid returns false, because equals(null) is false for every entry.
	 */
	public static boolean isAllowedBid(String bid) {
		for (String id : ALLOWED_BIDS) {
			if (id.equals(bid)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("GameResourceList{");
		sb.append("bid='").append(bid).append('\'');
		sb.append(", version='").append(version).append('\'');
		sb.append(", resources=").append(resources);
		sb.append('}');
		return sb.toString();
	}
}
