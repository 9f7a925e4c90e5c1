/*
 * Reads a video message from a PhotonIMMessage: the shared fields first, then url, cover, length
 * and whRatio from a video body; getMessageType is 4.
 */
package com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean;

import androidx.annotation.Keep;

import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMVideoBody;
import com.pelrotia.lovesnail.ui.msg.chat.newcell.BaseMessage;

import chat.message.convert.MessageConverter;

/** A video message (only received: a matched video like): url, cover, length in seconds. */
@Keep
public class VideoMessage extends BaseMessage {
    private String url;
    private String thumbImageUrl;
    /**
     * Seconds, copied as is from the body.
     */
    private long videoTime;
    private double whRatio;

    @Override
    public int getMessageType() { return 4; }

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getThumbImageUrl() { return thumbImageUrl; }
    public void setThumbImageUrl(String thumbImageUrl) { this.thumbImageUrl = thumbImageUrl; }
    public long getVideoTime() { return videoTime; }
    public void setVideoTime(long videoTime) { this.videoTime = videoTime; }
    public double getWhRatio() { return whRatio; }
    public void setWhRatio(double whRatio) { this.whRatio = whRatio; }

    public static BaseMessage fromPhotonIMMessage(PhotonIMMessage m) {
        VideoMessage msg = MessageConverter.fillBaseMessage(new VideoMessage(), m);
        // Another body type leaves url and thumbImageUrl null, and videoTime and whRatio 0.
        if (m.body instanceof PhotonIMVideoBody) {
            PhotonIMVideoBody b = (PhotonIMVideoBody) m.body;
            msg.url = b.url;
            // The library's coverUrl is kept as thumbImageUrl, the same name ImageMessage uses.
            msg.thumbImageUrl = b.coverUrl;
            msg.videoTime = b.videoTime;
            msg.whRatio = b.whRatio;
        }
        return msg;
    }
}
