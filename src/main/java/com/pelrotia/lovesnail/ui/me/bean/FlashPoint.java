package com.pelrotia.lovesnail.ui.me.bean;

import androidx.annotation.Keep;

import com.pelrotia.lovesnail.ui.msg.chat.bean.Square;

import java.io.Serializable;
import java.util.List;

/**
 * One "flash point" of the profile: a titled set of photos (type "images") or one video (type
 * "video", with thumbnail, size and audio flag). imageType 0 is the plain photo kind the profile
 * editor lists.
 */
@Keep
public class FlashPoint implements Serializable {
    private Integer flashPointId;
    private String type;
    private String flashPointIcon;
    private String flashPointIconUrl;
    private String flashPointText;
    private String desc;
    private List<String> urls;
    private String thumbnail;
    private Square size;
    private Boolean hasAudio;
    private int imageType;

    public Integer getFlashPointId() { return flashPointId; }
    public String getType() { return type; }
    public String getFlashPointIcon() { return flashPointIcon; }
    public String getFlashPointIconUrl() { return flashPointIconUrl; }
    public String getFlashPointText() { return flashPointText; }
    public String getDesc() { return desc; }
    public List<String> getUrls() { return urls; }
    public String getThumbnail() { return thumbnail; }
    public Square getSize() { return size; }
    public Boolean getHasAudio() { return hasAudio; }
    public int getImageType() { return imageType; }
}
