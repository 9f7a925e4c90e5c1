/*
 * Holds a user's profile and account state as public fields with no behaviour. @Keep stops code
 * shrinking from removing or renaming the class or its members, so the field names stay as
 * written.
 */
package com.pelrotia.lovesnail.ui.me.bean;

import androidx.annotation.Keep;

import com.pelrotia.lovesnail.ui.feed.bean.UserJailSilence;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

@Keep
public class UserInfo {
    public boolean feedClosed;
    @Nullable
    public String nickname;
    @Nullable
    public String avatar;
    @Nullable
    public List<UserQues> questions;
    public List<UserVoice> voice;
    @NotNull
    public List<Label> label;

    public boolean choicenessClosed;
    public boolean isGuideRegister;

    public String registerStatus;

    /**
     * Boxed Integer and Boolean fields such as gender, height, userLock or isHide can be null.
     * Unboxing them into int or boolean without a check throws NullPointerException.
     */
    public Integer gender;
    @NotNull
    public String birthday;
    @NotNull
    public String phoneNum;
    public Integer height;

    @NotNull
    public List<FlashPoint> flashPoints;

    @NotNull
    public String hometown;
    @NotNull
    public String school;

    public Integer sexual;

    @Nullable
    public VipInfo vip;

    public Integer drink;

    /**
     * These counters are primitives and read 0 when never assigned, so a real 0 cannot be told
     * apart from a missing value.
     */
    public int dailyRecommendLimitCount;
    public int dailyTotalLikeCount;
    public int todayRemainLikeCount;

    public Integer userInfoAuditStatus;

    public Boolean userLock;

    @Nullable
    public String userId;

    @Nullable
    public UserAddress address;

    public Integer age;

    public Boolean isHide;

    @Nullable
    public String liveAddress;

    public Integer smoke;

    public Integer degree;

    @NotNull
    public String occupation;

    @NotNull
    public UserComplete complete;

    @Nullable
    public ExposureInfo boost;

    public VerificationInfo verificationInfo;

    @Nullable
    public String verifyingAvatar;

    @NotNull
    public String verificationsResult;

    public Boolean pictureComplete;

    public Boolean userProfileComplete;

    public Boolean otherProfileComplete;

    public Integer purpose;

    public SuperLike superLike;

    @NotNull
    public String constellation;

    @NotNull
    public String degreeVerifyStatus;

    @NotNull
    public List<Integer> userLabel;

    @NotNull
    public String zodiac;

    /**
     * This uses AndroidX's Nullable instead of the JetBrains one used elsewhere. Both only mark
     * intent for tools.
     */
    @androidx.annotation.Nullable
    public ProfileExtra profileExtra;

    @Nullable
    public UserJailSilence userSilence;

}
