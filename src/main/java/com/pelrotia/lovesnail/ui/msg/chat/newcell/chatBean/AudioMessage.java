/*
 * Converts a voice message between the IM library's PhotonIMMessage and this class:
 * fromPhotonIMMessage fills the shared fields, then copies url, local file and length from an
 * audio body, and toPhotonIMMessage builds a fresh PhotonIMAudioBody from them. getMessageType is
 * 2.
 */
package com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean;

import androidx.annotation.Keep;

import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMAudioBody;
import com.pelrotia.lovesnail.ui.msg.chat.newcell.BaseMessage;

import chat.message.convert.MessageConverter;

/** A voice message: the uploaded url (or the local recording while sending) and its length in seconds. */
@Keep
public class AudioMessage extends BaseMessage {
    private String url;
    private String localFileUrl;
    private long audioTime;

    @Override
    public int getMessageType() { return 2; }

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getLocalFileUrl() { return localFileUrl; }
    public void setLocalFileUrl(String localFileUrl) { this.localFileUrl = localFileUrl; }
    public long getAudioTime() { return audioTime; }
    public void setAudioTime(long audioTime) { this.audioTime = audioTime; }

    public static BaseMessage fromPhotonIMMessage(PhotonIMMessage m) {
        AudioMessage msg = MessageConverter.fillBaseMessage(new AudioMessage(), m);
        // Any other body type still yields a message with the shared fields, but url and
        // localFileUrl stay null and audioTime stays 0.
        if (m.body instanceof PhotonIMAudioBody) {
            PhotonIMAudioBody b = (PhotonIMAudioBody) m.body;
            msg.url = b.url;
            msg.localFileUrl = b.localFile;
            msg.audioTime = b.audioTime;
        }
        return msg;
    }

    public static PhotonIMMessage toPhotonIMMessage(AudioMessage msg) {
        PhotonIMMessage m = MessageConverter.fillPhotonIMMessage(msg);
        PhotonIMAudioBody b = new PhotonIMAudioBody();
        // Nulls go out as empty strings: a url of null with a local path set sends url "" and that
        // path.
        b.url = msg.url == null ? "" : msg.url;
        b.localFile = msg.localFileUrl == null ? "" : msg.localFileUrl;
        b.audioTime = msg.audioTime;
        m.body = b;
        return m;
    }
}
