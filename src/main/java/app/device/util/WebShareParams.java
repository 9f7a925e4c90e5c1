/*
 * Holds the fields of a share request, filled by the JSON-string constructor, with toString for
 * logging. The constructor sets only a subset of the fields; the rest keep their defaults unless
 * assigned elsewhere.
 */
package app.device.util;

import java.util.List;

import org.json.JSONObject;

import app.util.StringUtil;

public class WebShareParams {
    public static final int MODE_ALT = 1;
    public static final int MODE_DEFAULT = 0;
    public String callBack;
    public String currentUrl;
    public String defaultContent;
    public String feedId;
    public int hideMode;
    public String miniprogramOriginalId;
    public String miniprogramPath;
    public String miniprogramThumb;
    public int miniprogramType;
    public String name;
    public String parentSiteId;
    public String partyChannelId;
    public String pid;
    public String quickChatChannelId;
    public String resource;
    public String sharePicUrl;
    public List<String> sharePicUrls;
    public String shareTitle;
    public String shareUrl;
    public String shareText;
    public String siteId;
    public String syncFriendList;
    public String webSource;
    public String shareChannel;
    public String shareExtra;
    public String shareMark;
    public String shareTag;
    public String shareScene;
    /**
     * The default 0 equals MODE_DEFAULT. The JSON constructor overwrites it from "sdk".
     */
    public int shareMode = 0;

    public WebShareParams() {
    }

    public static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    public boolean hasMiniprogram() {

        // After the JSON constructor a missing id is "" because optString returns "" for absent
        // keys, so this returns false.
        return !isEmpty(this.miniprogramOriginalId);
    }

    public String toString() {
        // Some labels differ from field names (miniprogram_path, feedid). miniprogramType is an
        // int but is printed inside quotes.
        StringBuilder stringBuilder = StringUtil.newBuilder("WebShareParams{shareUrl='");
        StringUtil.appendValue(stringBuilder, this.shareUrl, '\'', ", sharePicUrl='");
        StringUtil.appendValue(stringBuilder, this.sharePicUrl, '\'', ", shareText='");
        StringUtil.appendValue(stringBuilder, this.shareText, '\'', ", currentUrl='");
        StringUtil.appendValue(stringBuilder, this.currentUrl, '\'', ", callBack='");
        StringUtil.appendValue(stringBuilder, this.callBack, '\'', ", name='");
        StringUtil.appendValue(stringBuilder, this.name, '\'', ", shareTitle='");
        StringUtil.appendValue(stringBuilder, this.shareTitle, '\'', ", sharePicUrls=");
        stringBuilder.append(this.sharePicUrls);
        stringBuilder.append(", resource='");
        StringUtil.appendValue(stringBuilder, this.resource, '\'', ", shareMode=");
        stringBuilder.append(this.shareMode);
        stringBuilder.append(", hideMode=");
        stringBuilder.append(this.hideMode);
        stringBuilder.append(", siteId='");
        StringUtil.appendValue(stringBuilder, this.siteId, '\'', ", parentSiteId='");
        StringUtil.appendValue(stringBuilder, this.parentSiteId, '\'', ", syncFriendList='");
        StringUtil.appendValue(stringBuilder, this.syncFriendList, '\'', ", defaultContent='");
        StringUtil.appendValue(stringBuilder, this.defaultContent, '\'', ", webSource='");
        StringUtil.appendValue(stringBuilder, this.webSource, '\'', ", quickChatChannelId='");
        StringUtil.appendValue(stringBuilder, this.quickChatChannelId, '\'', ", partyChannelId='");
        StringUtil.appendValue(stringBuilder, this.partyChannelId, '\'', ", miniprogram_original_id='");
        StringUtil.appendValue(stringBuilder, this.miniprogramOriginalId, '\'', ", miniprogram_path='");
        StringUtil.appendValue(stringBuilder, this.miniprogramPath, '\'', ", miniprogram_thumb='");
        StringUtil.appendValue(stringBuilder, this.miniprogramThumb, '\'', ", miniprogram_type='");
        stringBuilder.append(this.miniprogramType);
        stringBuilder.append('\'');
        stringBuilder.append(", feedid='");
        StringUtil.appendValue(stringBuilder, this.feedId, '\'', ", pid='");
        return StringUtil.appendValueAndBuild(stringBuilder, this.pid, '\'', '}');
    }

    /**
     * Missing keys become "" for strings and 0 for ints, not null. Malformed JSON leaves every
     * field unset, and a later exception keeps the fields already assigned.
     */
    public WebShareParams(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            this.shareUrl = jSONObject.optString("url");
            this.shareText = jSONObject.optString("text");
            this.sharePicUrl = jSONObject.optString("pic");
            this.callBack = jSONObject.optString("callback");
            this.shareTitle = jSONObject.optString("title");
            this.shareMode = jSONObject.optInt("sdk");
            this.defaultContent = jSONObject.optString("sdk_text");
            this.webSource = jSONObject.optString("web_source");
            this.miniprogramOriginalId = jSONObject.optString("miniprogram_original_id");
            this.miniprogramPath = jSONObject.optString("miniprogram_path");
            this.miniprogramThumb = jSONObject.optString("miniprogram_thumb");
            this.miniprogramType = jSONObject.optInt("miniprogram_type");
            this.feedId = jSONObject.optString("feedid");
            this.pid = jSONObject.optString("pid");
            if (jSONObject.has("resource")) {
                // If "resource" exists but is not an object, optJSONObject returns null and
                // toString throws. The catch below swallows that, so resource stays null.
                this.resource = jSONObject.optJSONObject("resource").toString();
            }
        } catch (Exception e) {
        }
    }
}
