package com.pelrotia.lovesnail.ui.post.bean;

import androidx.annotation.Keep;

import com.pelrotia.lovesnail.common.bean.Meta;
import com.pelrotia.lovesnail.ui.feed.bean.UserInfo;
import com.pelrotia.lovesnail.ui.like.bean.LikeUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of /v1/feed/recommend: one page of moments. Each item is one thing a user did to the
 * profile (detail.type: "avatar", "flashPic", "flashVideo", "voice", "question", "eduVerify",
 * "idVerify", "liveAddress"), with its author (otherUserProfile) and how the viewer relates to
 * them (relationshipType: "recommend", "momentLiked", "momentLikedMe", "momentMatched").
 */
@Keep
public class MomentInfosResponse {
    public Meta meta;
    public Data data;

    @Keep
    public static class Data {
        public List<Item> list = new ArrayList<>();
        private boolean isHasNext;
        private boolean isHasNew;
        public String sessionId;
        /** A guide popup over the list (text, tracking type, target). */
        public Button button;

        public boolean isHasNext() { return isHasNext; }
        public boolean isHasNew() { return isHasNew; }
        public void setHasNew(boolean hasNew) { isHasNew = hasNew; }
    }

    @Keep
    public static class Button {
        public String text;
        public String type;
        public String gotoUrl;
    }

    @Keep
    public static class Item {
        public String id = "";
        public String userId = "";
        public String relationshipType = "";
        /** The author as the header shows it: name, avatar, when posted, when last active. */
        public String name;
        public String avatar;
        public String feedActive;
        public String active;
        public Detail detail = new Detail();
        public UserInfo otherUserProfile;
        /** Set for "momentLikedMe": the like the author gave the viewer. */
        public LikeUserInfo whoLikeMe;
    }

    @Keep
    public static class Detail {
        public String type = "";
        public String title;
        public String subTitle;
        public String avatarURL;
        public List<FlashPic> flashPics;
        public FlashVideo flashVideo = new FlashVideo();
        public Voice voice = new Voice();
        public Question question = new Question();
    }

    @Keep
    public static class FlashPic {
        private String url;
        private String flashPointText;
        private String tips;

        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getFlashPointText() { return flashPointText; }
        public String getTips() { return tips; }
    }

    @Keep
    public static class FlashVideo {
        public String url;
        public String thumbnail;
        public Boolean isHasAudio;
    }

    @Keep
    public static class Voice {
        public String url;
        public String question;
        /** Length of the clip in ms (AudioView's unit). */
        public long voiceTime;
    }

    @Keep
    public static class Question {
        public String question;
        public String answer;
    }
}
