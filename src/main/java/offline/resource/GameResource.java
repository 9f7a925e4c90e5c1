/*
 * Parses one resource entry from JSON into a GameResource and validates it. A rule of RULE_ENABLED
 * can be turned off during parsing when the app setting asks for it, and that change is reported
 * as an event. GameResourceList calls fromJson for each element of its array.
 */
package offline.resource;

import android.text.TextUtils;

import lib.log.event.record.EventLog;
import lib.log.event.record.dispatch.KeyExtra;

import mk.web.kit.config.settings.AppSettings;

import org.json.JSONObject;

public class GameResource {
	//<editor-fold desc="static final member">
	public static final String RULE_DISABLED = "0";
	public static final String RULE_ENABLED = "1";
	//</editor-fold>

	//<editor-fold desc="public member">
	/** 资源前缀 */
	public String prefix;
	/** 资源下载地址 */
	public String uri;
	/** 类型,eg. zip */
	public String type;
	/** 规则,0or1 */
	public String rule;
	/** 资源包的md5值 */
	public String md5;
	/** 对应 json 字段 bp */
	public boolean bridgePreload = false;
	/** 对应 json 字段 ap */
	public boolean afterPreload = false;
	//</editor-fold>

	public static GameResource fromJson(JSONObject jsonObject) {
		// A null object gives null, and GameResourceList relies on that to skip the entry.
		if (jsonObject == null) {
			return null;
		}
		GameResource res = new GameResource();
		res.prefix = jsonObject.optString("prefix");
		res.uri = jsonObject.optString("uri");
		res.type = jsonObject.optString("type");
		res.rule = jsonObject.optString("rule");
		res.md5 = jsonObject.optString("md5");
		// Only the number 1 counts as true, so a missing or zero bp or ap flag leaves the preload
		// false.
		res.bridgePreload = jsonObject.optInt("bp") == 1;
		res.afterPreload = jsonObject.optInt("ap") == 1;

		//配置要求时停用该规则并上报
		if (RULE_ENABLED.equals(res.rule) && AppSettings.shouldDisableOfflineRule()) {
			res.rule = RULE_DISABLED;
			try {
				EventLog.create("momo-web").action("discardBridgeList").extra(
						KeyExtra.forKey("sendOffline.rule")).commit();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		return res;
	}

	/**
	 * A rule of "0" still passes, so a resource can be valid while its rule is disabled.
	 */
	public boolean isValid() {
		return !TextUtils.isEmpty(uri) && !TextUtils.isEmpty(rule);
	}

	public boolean isRuleEnabled() {
		return RULE_ENABLED.equals(rule);
	}

	@Override
	public String toString() {
		// md5 and the two preload flags are left out of this text.
		final StringBuilder sb = new StringBuilder("GameResource{");
		sb.append("prefix='").append(prefix).append('\'');
		sb.append(", url='").append(uri).append('\'');
		sb.append(", type='").append(type).append('\'');
		sb.append(", rule='").append(rule).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
