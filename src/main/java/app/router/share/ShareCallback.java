/*
 * Callback that receives a JSON object, the share data and web share parameters in one onShare
 * call.
 */
package app.router.share;

import com.talvetra.android.router.share.model.ShareData;

import app.device.util.WebShareParams;

import org.json.JSONObject;

public interface ShareCallback {
    void onShare(JSONObject json, ShareData shareData, WebShareParams webShareParams);
}
