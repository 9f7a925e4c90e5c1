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

    public FlashPoint() {
    }

    /**
     * A card of the profile editor's photo grid: imageType 0 a flash point, 1 the avatar card, 2
     * the "add" card.
     */
    public FlashPoint(int imageType, String type, String desc, List<String> urls, Integer flashPointId,
                      String flashPointIcon, String flashPointIconUrl, String flashPointText, String thumbnail, Square size) {
        this.imageType = imageType;
        this.type = type;
        this.desc = desc;
        this.urls = urls;
        this.flashPointId = flashPointId;
        this.flashPointIcon = flashPointIcon;
        this.flashPointIconUrl = flashPointIconUrl;
        this.flashPointText = flashPointText;
        this.thumbnail = thumbnail;
        this.size = size;
    }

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
