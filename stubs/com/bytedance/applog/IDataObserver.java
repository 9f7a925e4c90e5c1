// Stand-in for the ByteDance analytics SDK (AppLog, an outside service that no registry here serves):
// the callback that hears of the device ids and remote configs the SDK loads.
package com.bytedance.applog;

import org.json.JSONObject;

public interface IDataObserver {
    void onIdLoaded(String did, String iid, String otherId);

    void onRemoteIdGet(boolean changed, String previousDid, String did, String previousIid, String iid,
                       String previousOtherId, String otherId);

    void onRemoteConfigGet(boolean changed, JSONObject remoteConfig);

    void onRemoteAbConfigGet(boolean changed, JSONObject abConfig);

    void onAbVidsChange(String vids, String extVids);
}
