/*
 * Contract for share data converted to and from JSONObject; fromJson may throw JSONException.
 */
package app.share.model;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonShareData {
  /**
   * 生成json object
   */
  public JSONObject toJson();

  /**
   * 从json object中读取数据
   */
  public void fromJson(JSONObject obj) throws JSONException;
}
