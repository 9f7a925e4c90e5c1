// Stand-in for the Photon IM SDK's session row (com.galravan.photon.im, not served by any
// registry): one per (chatType, chatWith), filled by PhotonIMDatabase from its messages.
package com.galravan.photon.im;

import java.util.HashMap;
import java.util.Map;

public class PhotonIMSession {
    public int chatType;
    public String chatWith;
    public PhotonIMMessage lastMsg;
    public String lastMsgId;
    public String lastMsgFr;
    public String lastMsgTo;
    public int lastMsgType;
    public int lastMsgStatus;
    public long lastMsgTime;
    public String lastMsgContent = "";
    public int unreadCount;
    public String draft = "";
    public Map<String, String> extra = new HashMap<>();
}
