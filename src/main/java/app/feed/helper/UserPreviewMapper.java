/*
 * Converts a profile UserInfo into a UserPreview response for the feed, whose data is a feed-side
 * UserInfo carrying an ordered list of UserCardItem cards. buildPreview reads the basic fields and
 * turns the first voice, each image or video flash point and each question into cards. It maps
 * numeric codes for gender, drinking, smoking, degree and purpose to Chinese labels and bundles
 * them into one baseInfo card, then interleaves all cards in a fixed order. Only the register
 * status comes from the previous preview. Any exception during the build yields meta 403 with null
 * data instead of a partial result.
 */
package app.feed.helper;

import android.text.TextUtils;

import com.pelrotia.lovesnail.common.bean.Meta;
import com.pelrotia.lovesnail.ui.feed.bean.Avatar;
import com.pelrotia.lovesnail.ui.feed.bean.BaseInfo;
import com.pelrotia.lovesnail.ui.feed.bean.FlashPictures;
import com.pelrotia.lovesnail.ui.feed.bean.FlashVideo;
import com.pelrotia.lovesnail.ui.feed.bean.OtherInfo;
import com.pelrotia.lovesnail.ui.feed.bean.Question;
import com.pelrotia.lovesnail.ui.feed.bean.UserCardItem;
import com.pelrotia.lovesnail.ui.feed.bean.UserDetails;
import com.pelrotia.lovesnail.ui.feed.bean.UserJailSilence;
import com.pelrotia.lovesnail.ui.feed.bean.UserPreview;
import com.pelrotia.lovesnail.ui.feed.bean.Voice;
import com.pelrotia.lovesnail.ui.me.bean.FlashPoint;
import com.pelrotia.lovesnail.ui.me.bean.Label;
import com.pelrotia.lovesnail.ui.me.bean.ProfileExtra;
import com.pelrotia.lovesnail.ui.me.bean.UserAddress;
import com.pelrotia.lovesnail.ui.me.bean.UserComplete;
import com.pelrotia.lovesnail.ui.me.bean.UserInfo;
import com.pelrotia.lovesnail.ui.me.bean.UserQues;
import com.pelrotia.lovesnail.ui.me.bean.UserVoice;
import com.pelrotia.lovesnail.ui.msg.chat.bean.Square;

import app.util2.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class UserPreviewMapper {
   /**
    * userPreviewOld must have non-null data, since its register status is read; otherwise the
    * thrown exception is caught below and the error preview is returned. Null flashPoints or
    * questions lists, or a video flash point without a size, end the same way.
    */
   public static UserPreview buildPreview(UserInfo userInfo, UserPreview userPreviewOld){
        UserPreview userPreviewNew = new UserPreview();
        // Wraps the whole build so a failure at any step produces the 403 result rather than
        // propagating to the caller.
        try {
            //基础信息
            String userId = userInfo.userId;
            String nickname = userInfo.nickname;
            String avatarFid = userInfo.avatar;
            Integer gendernew = userInfo.gender;
            String registerStatus = userPreviewOld.getData().getRegisterStatus();
            UserJailSilence userSilence = userInfo.userSilence;
            Boolean userLock = userInfo.userLock;
            ArrayList<UserCardItem> cardItemListNew = new ArrayList<>();

            //头像
            String image = userInfo.avatar;
            Avatar avatar = new Avatar(image);
            UserCardItem avatarCard = new UserCardItem("avatar", avatar,null);
            cardItemListNew.add(avatarCard);
            //语音
            List<UserVoice> voice = userInfo.voice;
            UserCardItem voiceCard = null;
            // Only the first voice entry becomes a card; later entries are ignored, and no voice
            // card is added when the list is null or empty.
            if (voice!=null && voice.size()>0){
                Integer questionId = voice.get(0).getQuestionId();
                String question = voice.get(0).getQuestion();
                String url = voice.get(0).getUrl();
                Long voiceTime = (long) voice.get(0).getVoiceTime();
                Voice voiceNew = new Voice(questionId,question,url,voiceTime);
                voiceCard = new UserCardItem("voice",voiceNew,null);
            }
            if (voiceCard!=null) cardItemListNew.add(voiceCard);

            //闪光点：图片与视频
            ArrayList<UserCardItem> flashPictureCardItemList = new ArrayList<>();
            // Flash points of type images become flashPictures cards and video ones become
            // flashVideo cards, in source order; any other type is skipped.
            for (int i = 0; i< userInfo.flashPoints.size(); i++){
                    FlashPoint flashPoint = userInfo.flashPoints.get(i);
                    if ("images".equals(flashPoint.getType())){
                        Integer flashPointId = flashPoint.getFlashPointId();
                        String flashPointIcon = flashPoint.getFlashPointIcon();
                        String flashPointIconUrl = flashPoint.getFlashPointIconUrl();
                        String flashPointText = flashPoint.getFlashPointText();
                        String desc = flashPoint.getDesc();
                        List<String> urls = flashPoint.getUrls();
                        FlashPictures flashPicturesNew = new FlashPictures(flashPointId,flashPointIcon,flashPointIconUrl,flashPointText,desc,urls);
                        UserCardItem cardItemNew = new UserCardItem("flashPictures",flashPicturesNew,null);
                        flashPictureCardItemList.add(cardItemNew);
                    }else if ("video".equals(flashPoint.getType())){
                        Integer flashPointId = flashPoint.getFlashPointId();
                        String flashPointIcon = flashPoint.getFlashPointIcon();
                        String flashPointIconUrl = flashPoint.getFlashPointIconUrl();
                        String flashPointText = flashPoint.getFlashPointText();
                        String desc = flashPoint.getDesc();
                        List<String> urls = flashPoint.getUrls();
                        String thumbnail = flashPoint.getThumbnail();
                        Square square = new Square(flashPoint.getSize().getWidth(),flashPoint.getSize().getHeight());
                        // Video duration is not read from the flash point; every flashVideo card
                        // carries 0.
                        Float time = 0f;
                        Boolean hasAudio = flashPoint.getHasAudio();
                        FlashVideo flashVideo = new FlashVideo(flashPointId,flashPointIcon,flashPointIconUrl,flashPointText,desc,urls,thumbnail,square,time,hasAudio);
                        UserCardItem cardItem = new UserCardItem("flashVideo",flashVideo,null);
                        flashPictureCardItemList.add(cardItem);
                    }
            }

            //问题
            ArrayList<UserCardItem> questionCardItemList = new ArrayList<>();
            // Every question gets a card here, but only the first three are placed in the final
            // list below.
            for (int i = 0; i < userInfo.questions.size(); i ++ ){
                UserQues questions = userInfo.questions.get(i);
                Integer questionId = questions.getQuestionId();
                String question = questions.getQuestion();
                String answer = questions.getAnswer();
                Question question1 = new Question(questionId,question,answer);
                UserCardItem userCardItem1 = new UserCardItem("questions",question1,null);
                questionCardItemList.add(userCardItem1);
            }

            int genderOld = userInfo.gender;
            //基础信息
            String gender = "";
            // Code 0 maps to the male label and 1 to the female label; any other code leaves
            // gender as an empty string.
            if (genderOld == 0){
                gender = "男";
            }else {
                if (userInfo.gender == 1){
                    gender = "女";
                }
            }

            // Drink codes 0, 1 and 2 map to often, sometimes and never; other codes leave an empty
            // string. Smoke below works the same way with codes 0 and 1.
            String drink = "";
            if (userInfo.drink == 0) {
                drink = "经常喝酒";
            } else if (userInfo.drink == 1) {
                drink = "偶尔喝酒";
            } else if (userInfo.drink == 2) {
                drink = "从不喝酒";
            }

            String smoke = "";
            if (userInfo.smoke == 0) {
                smoke = "吸烟";
            } else if (userInfo.smoke == 1) {
                smoke = "从不吸烟";
            }


            String region = "";
            if (userInfo.address != null){
                String provice = userInfo.address.getProvice();//省、直辖市
                String city = userInfo.address.getCity();//市、州
                String county = userInfo.address.getCounty();
                // When the province equals the city, as for a municipality stored in both fields,
                // only province and county are joined so the name is not repeated: province X,
                // city X, county Y gives XY, while X, Z, Y gives XZY. Without an address the
                // region stays empty.
                if (!TextUtils.isEmpty(provice) && provice.equals(city)) {
                    region = provice + county;
                } else {
                    region = provice + city + county;
                }
            }

            // Unlike drink and smoke, unmapped degree or purpose codes leave null rather than an
            // empty string; degree codes 4 and 5 get no label here, while 6 maps to the doctorate
            // label.
            String education = null;
            if (userInfo.degree == 0) {
                education = "研究生";
            } else if (userInfo.degree == 1) {
                education = "本科";
            } else if (userInfo.degree == 2) {
                education = "大专";
            } else if (userInfo.degree == 3) {
                education = "中专";
            } else if (userInfo.degree == 6) {
                education = "博士";
            }

            String goal = null;
            if (userInfo.purpose == 0) {
                goal = "谈恋爱";
            } else if (userInfo.purpose == 1) {
                goal = "谈恋爱，合适结婚";
            } else if (userInfo.purpose == 2) {
                goal = "找结婚对象";
            }

            // 婚恋状态、年收入
            String marrySatus = null, income = null;
            ProfileExtra profileExtra = userInfo.profileExtra;
            // Marital status and annual income stay null when profileExtra is absent.
            if (profileExtra != null) {
                marrySatus = profileExtra.getMaritalStatus();
                income = profileExtra.getAnnualIncome();
            }

            Integer age = userInfo.age;
            String planet = userInfo.constellation;
            String zodiac = userInfo.zodiac;
            Integer height = userInfo.height;

            BaseInfo baseInfo = new BaseInfo(age,gender,planet,zodiac,drink,smoke,height);
            String state = userInfo.occupation;
            String schoolNameSelect = userInfo.school;
            String homeTown = userInfo.hometown;

            OtherInfo otherInfo = new OtherInfo(region,state,schoolNameSelect,education,homeTown,goal,marrySatus,income);

            UserDetails userDetails = new UserDetails(baseInfo,otherInfo);

            UserCardItem detailCardItem = new UserCardItem("baseInfo",userDetails,null);


            // Final order: avatar, voice, question 1, baseInfo, up to two flash cards, question 2,
            // one more flash card, question 3, then all remaining flash cards. With Q1-Q3 and
            // flash cards F1-F4 this gives avatar, voice, Q1, baseInfo, F1, F2, Q2, F3, Q3, F4;
            // with one flash card F1 and two questions it gives avatar, voice, Q1, baseInfo, F1,
            // Q2.
            if (questionCardItemList.size()>=1) cardItemListNew.add(questionCardItemList.get(0));
            cardItemListNew.add(detailCardItem);
            if (!CollectionUtils.isNullOrEmpty(flashPictureCardItemList)) {
                if (flashPictureCardItemList.size() >= 2) {
                    // subList is a view of the backing list, so addAll must copy its elements
                    // before the two removals; removing first would change what the view holds.
                    // Removing consumed cards keeps them from being added again at the tail.
                    cardItemListNew.addAll(flashPictureCardItemList.subList(0,2));
                    flashPictureCardItemList.remove(0);
                    flashPictureCardItemList.remove(0);
                } else {
                    cardItemListNew.addAll(flashPictureCardItemList);
                    if (flashPictureCardItemList.size() == 1) {
                        // Dropping the one consumed card keeps the final addAll from adding it a
                        // second time.
                        flashPictureCardItemList.remove(0);
                    }
                }
            }
            if (questionCardItemList.size()>=2) cardItemListNew.add(questionCardItemList.get(1));
            if (flashPictureCardItemList.size()>=1) {
                cardItemListNew.addAll(flashPictureCardItemList.subList(0,1));
                flashPictureCardItemList.remove(0);
            }
            if (questionCardItemList.size()>=3) cardItemListNew.add(questionCardItemList.get(2));
            // Whatever flash cards remain after the first three placements go at the tail.
            cardItemListNew.addAll(flashPictureCardItemList);

            // The card list shows the gender label, while the user object keeps the raw numeric
            // code.
            Integer gender1 = gendernew;
            List<Label> label = userInfo.label;
            UserComplete completeNess = userInfo.complete;
            // These flags and values are fixed defaults, not read from userInfo; the third
            // constructor argument and the register IP are empty strings.
            Boolean isFollowed = true;
            Boolean isVip = false;
            Integer punctuality = 0;
            Boolean relationshipPower = false;
            Boolean unlockSecretFlashPoint = false;
            String registerIp = "";

            com.pelrotia.lovesnail.ui.feed.bean.UserInfo userInfoNew = new com.pelrotia.lovesnail.ui.feed.bean.UserInfo(userId, nickname, "", gender1, avatarFid, cardItemListNew, label, completeNess, isFollowed,
                    registerStatus, userSilence, userLock, isVip, punctuality, relationshipPower, unlockSecretFlashPoint, registerIp);

            // Reached only when every step above succeeded.
            Meta meta = new Meta(200, "success");
            userPreviewNew.meta = meta;
            userPreviewNew.data = userInfoNew;
        } catch (Exception e) {
            Meta meta = new Meta(403, "error");
            userPreviewNew.meta = meta;
            userPreviewNew.data = null;
        }

        return userPreviewNew;
    }
}
