/*
 * Listens for analytics ID callbacks and passes each usable device ID and install ID pair to
 * SecurityBridge.onDeviceIdsLoaded, tagged with the app ID of the AppConfig given at construction.
 * Both onIdLoaded and onRemoteIdGet forward a pair only when neither value is empty. The A/B and
 * remote-config callbacks do nothing.
 */
package app.probe;

import android.text.TextUtils;

import com.bytedance.applog.IDataObserver;

import org.json.JSONObject;

public final class DeviceIdObserver implements IDataObserver {
    /**
     * Only its appId is used, sent along with each forwarded ID pair.
     */
    public final AppConfig config;

    public DeviceIdObserver(AppConfig config) {
        this.config = config;
    }

    @Override
    public void onAbVidsChange(String vids, String extVids) {
    }

    @Override
    public void onIdLoaded(String did, String iid, String otherId) {
        // A pair with either part empty is dropped, so SecurityBridge never receives half a pair.
        // SecurityBridge applies only the first pair it accepts, so later pairs have no effect
        // there.
        if (!TextUtils.isEmpty(did) && !TextUtils.isEmpty(iid)) {
            StringBuilder sb = new StringBuilder();
            sb.append("\u56de\u8c03 onIdLoaded bd_did --- ").append(did).append("").append(iid);
            SecurityBridge.onDeviceIdsLoaded(did, iid, config.appId);
        }
    }

    @Override
    public void onRemoteAbConfigGet(boolean changed, JSONObject abConfig) {
    }

    @Override
    public void onRemoteConfigGet(boolean changed, JSONObject remoteConfig) {
    }

    @Override
    public void onRemoteIdGet(boolean changed, String previousDid, String did, String previousIid, String iid, String previousOtherId, String otherId) {
        // Only the new did and iid are used; the previous values and both otherId values are
        // ignored.
        if (!TextUtils.isEmpty(did) && !TextUtils.isEmpty(iid)) {
            StringBuilder sb = new StringBuilder();
            sb.append("\u56de\u8c03 onRemoteIdGet bd_did --- ").append(did).append("").append(iid);
            SecurityBridge.onDeviceIdsLoaded(did, iid, config.appId);
        }
    }
}
