/*
 * Converts an image message between PhotonIMMessage and this class: reading takes url, thumbnail,
 * local file and whRatio from an image body, and writing builds a fresh PhotonIMImageBody from
 * them. getMessageType is 3, and fromPhotonMessage is a second name for fromPhotonIMMessage.
 */
package com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean;

import androidx.annotation.Keep;

import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMImageBody;
import com.pelrotia.lovesnail.ui.msg.chat.newcell.BaseMessage;

import chat.message.convert.MessageConverter;

/** An image message: the uploaded url (and thumbnail), or the local file while it is being sent. */
@Keep
public class ImageMessage extends BaseMessage {
    private String url;
    private String thumbImageUrl;
    private String localFileUrl;
    private double whRatio;

    @Override
    public int getMessageType() { return 3; }

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getThumbImageUrl() { return thumbImageUrl; }
    public void setThumbImageUrl(String thumbImageUrl) { this.thumbImageUrl = thumbImageUrl; }
    public String getLocalFileUrl() { return localFileUrl; }
    public void setLocalFileUrl(String localFileUrl) { this.localFileUrl = localFileUrl; }
    public double getWhRatio() { return whRatio; }
    public void setWhRatio(double whRatio) { this.whRatio = whRatio; }

    public static BaseMessage fromPhotonIMMessage(PhotonIMMessage m) {
        ImageMessage msg = MessageConverter.fillBaseMessage(new ImageMessage(), m);
        // Another body type leaves the three strings null and whRatio 0, while the shared fields
        // are still filled.
        if (m.body instanceof PhotonIMImageBody) {
            PhotonIMImageBody b = (PhotonIMImageBody) m.body;
            msg.url = b.url;
            msg.thumbImageUrl = b.thumbUrl;
            msg.localFileUrl = b.localFile;
            msg.whRatio = b.whRatio;
        }
        return msg;
    }

    public static BaseMessage fromPhotonMessage(PhotonIMMessage m) {
        return fromPhotonIMMessage(m);
    }

    public static PhotonIMMessage toPhotonIMMessage(ImageMessage msg) {
        PhotonIMMessage m = MessageConverter.fillPhotonIMMessage(msg);
        PhotonIMImageBody b = new PhotonIMImageBody();
        b.url = msg.url == null ? "" : msg.url;
        // b.url is set first so the thumbnail can fall back to it: url "u" with no thumbnail sends
        // thumbUrl "u", and with both null, both go out as "".
        b.thumbUrl = msg.thumbImageUrl == null ? b.url : msg.thumbImageUrl;
        // A missing local file is sent as an empty string.
        b.localFile = msg.localFileUrl == null ? "" : msg.localFileUrl;
        b.whRatio = msg.whRatio;
        m.body = b;
        return m;
    }
}
