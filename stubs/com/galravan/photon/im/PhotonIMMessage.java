// Stand-in for the Photon IM SDK's message (com.galravan.photon.im, not served by any registry).
// messageType: 1 raw, 2 text, 3 image, 4 audio, 5 video (custom bodies travel as 1 too);
// status: 2 sending, 3 send failed, 4 sent, 5 read.
package com.galravan.photon.im;

import com.galravan.photon.im.messagebody.PhotonIMBaseBody;

import java.util.HashMap;
import java.util.Map;

public class PhotonIMMessage {
    public String id;
    public String chatWith;
    public int chatType;
    public String from;
    public String to;
    public long time;
    public int messageType;
    public int status;
    public PhotonIMBaseBody body;
    public Map<String, String> extra = new HashMap<>();

    public void setExtraValue(String key, String value) {
        if (extra == null) extra = new HashMap<>();
        extra.put(key, value);
    }

    public String getExtraValue(String key) {
        return extra == null ? null : extra.get(key);
    }
}
