/*
 * Runs a screen for sending a like or super like on one profile card, with an optional comment
 * typed through a KeyboardModel. Static intent builders fill the extras that readIntent reads
 * back; launchFromIntent starts the screen and may also open a purchase or guide popup. onCreate
 * reads the intent, sets up the shared-element transition, binds the card and starts the counter
 * flippers. A send goes through FeedHelper.sendLikeWithCallbacks, and the result updates
 * SuperUserManager counts and fades the screen out. An EventBus event then reports the outcome
 * before finish. The boolean flags isClickDisabled and isClickLocked gate each tap.
 */
package com.pelrotia.lovesnail.ui.feed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.pay.SuperUserManager;
import com.pelrotia.lovesnail.ui.feed.bean.BaseUserInfoBean;
import com.pelrotia.lovesnail.ui.feed.bean.UserAudioBean;
import com.pelrotia.lovesnail.ui.feed.bean.UserAvatarBean;
import com.pelrotia.lovesnail.ui.feed.bean.UserFlashImageBean;
import com.pelrotia.lovesnail.ui.feed.bean.UserFlashVideoBean;
import com.pelrotia.lovesnail.ui.feed.bean.UserInfo;
import com.pelrotia.lovesnail.ui.feed.bean.UserTextBean;
import com.pelrotia.lovesnail.ui.feed.view.SuperLikeGuideAct;
import com.pelrotia.lovesnail.ui.like.KeyboardModel;
import com.pelrotia.lovesnail.ui.login.UserManager;
import com.pelrotia.lovesnail.ui.me.bean.SuperLike;
import com.pelrotia.lovesnail.utils.SpamChecker;
import com.pelrotia.lovesnail.utils.VibrationUtils;
import com.pelrotia.lovesnail.utils.blurbg.BlurActivityUtilKt;
import com.pelrotia.lovesnail.view.AudioView;
import com.pelrotia.lovesnail.view.BlurBgView;
import com.pelrotia.lovesnail.view.CommonKt;
import com.pelrotia.lovesnail.view.RoundVolumePlayer;

import analytics.point.ServiceRouter;
import app.device5.task.TaskScheduler;
import com.pelrotia.lovesnail.common.util.LoginChecker;
import com.pelrotia.lovesnail.common.scheme.GotoCommon;
import app.ui.binding.SendLikeBinding;
import app.pay.dialog.PurchaseEvents;
import app.base.BaseAct;
import app.snail.main.ui.feed.BackClickListener;
import app.snail.main.ui.feed.CloseClickListener;
import app.feed.FeedHelper;
import app.feed.ProfileEventApi;
import app.snail.main.ui.feed.SendLikeEventSubscriber;
import app.snail.main.ui.feed.ShowGuideRunnable;
import com.pelrotia.lovesnail.ui.feed.sendlike.FeedLikeEvent;
import app.snail.main.ui.feed.transition.anim.FadeTransition;
import app.snail.main.ui.feed.transition.anim.FlipTransition;
import app.like.LikeStrHelper;
import app.like.MatchDealEvent;
import app.utils.Dimens;
import app.utils.PrefsUtil;
import app.utils.PurchaseChancesHelper;
import app.device2.ClickGuard;
import app.util2.CollectionUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Random;

/**
 * The screen, built on the generated SendLikeBinding. Several fields are static, so values such as
 * hasShownAutoLike and the preference keys outlive one instance and are shared by every open copy
 * of the screen.
 */
public class SendLikeAct extends BaseAct<SendLikeBinding> {

    /**
     * Extra keys are public and not final, so any caller can reassign them; the builders and
     * readIntent both read the current value at call time.
     */
    public static String EXTRA_START_BG_COLOR = "ext_start_bg_color";
    public static String EXTRA_USER_NAME = "ext_user_name";
    public static String EXTRA_USER_ID = "ext_user_id";
    public static String EXTRA_SERIALIZABLE = "ext_serializable";
    public static String EXTRA_USERINFO = "ext_userinfo";
    public static String EXTRA_POSITION = "ext_position";
    public static String EXTRA_VIDEO_VOLUME_OPEN = "ext_video_volume_open";
    public static String EXTRA_IS_SECOND_SUPER_LIKE = "ext_is_second_super_like";
    public static String EXTRA_COMMERCE_TYPE = "ext_commerce_type";
    public static String EXTRA_HAVE_TIPS = "ext_have_tips";
    public static String EXTRA_IS_FROM_MAIN_PAGE = "ext_is_from_main_page";
    public static String EXTRA_IS_AVATAR_COMPLETE = "ext_is_avatar_complete";

    /** The like type of the opening card (the commerce type: 4 feed, 5 skip card, 3 standout...). */
    public static final String SEND_LIKE_OPEN_COMPOSE_KEY = EXTRA_COMMERCE_TYPE;
    /** Only a super like can be sent (the normal like button is hidden). */
    public static final String SEND_LIKE_SUPER_KEY = EXTRA_VIDEO_VOLUME_OPEN;
    /** The super like goes to someone already liked (a second, free one). */
    public static final String SEND_LIKE_SUPER_FREE_KEY = EXTRA_IS_SECOND_SUPER_LIKE;

    public static int maxLikeCount = 100;
    /**
     * Per-user preference keys, built in readIntent as the current user id plus a fixed suffix;
     * they stay null until some instance has run readIntent.
     */
    private static String isNewUserKey;
    private static String clickLikeEnumerateKey;
    private static String firstSuperLikeFlagKey;
    private static String clickLikeTimeKey;
    /**
     * Set true whenever a launch-time popup or the focus-time guide has been shown, so
     * onWindowFocusChanged shows no second one. It is cleared only in onDestroy.
     */
    public static boolean hasShownAutoLike = false;

    /**
     * Card kind from BaseUserInfoBean.getType(); the is*Type checks compare it against fixed
     * strings to choose layout, transition and casts.
     */
    public String userType = "";
    /**
     * Card content; its runtime class must match userType, for example UserTextBean for
     * "question(s)" or UserFlashVideoBean for "flashVideo", because bindContent casts it on that
     * basis.
     */
    private BaseUserInfoBean userInfoBean;
    public String receiverUserId = "";
    public String userName = "";
    public int position = 0;
    public String commentText = "";

    private SendLikeEventSubscriber eventSubscriber;

    private boolean isSuperLike;
    private int superLikeCount;
    /**
     * Starts true, so sendLike does nothing until onWindowFocusChanged clears it; sendLike sets it
     * again for the duration of one request.
     */
    private boolean isClickLocked = true;
    /**
     * Starts true so taps on either like button are ignored before the window first gains focus;
     * cleared in onWindowFocusChanged, after a 1000 ms delay when the auto guide is scheduled.
     */
    private boolean isClickDisabled = true;
    /**
     * Read from EXTRA_VIDEO_VOLUME_OPEN; when true only the super like button shows, and
     * canLikeFree always returns false.
     */
    private boolean isFromSelf;
    private boolean isSecondSuperLike;
    /**
     * Value of EXTRA_START_BG_COLOR, which defaults to the R.color.color_edf id; used as both
     * colours of the FlipTransition.
     */
    private int avatarColor;
    private RoundVolumePlayer videoPlayer;
    private ValueAnimator coverAnimator;
    private UserInfo userInfo;
    private int commerceType;
    private boolean hasTips;
    private boolean isFromMainPage = false;
    private boolean isAvatarComplete = false;
    private String guideText = "";

    public KeyboardModel keyboardModel;
    private AudioView audioView;
    /**
     * Today's remaining normal likes as last reported by a send result; 0 until a normal like
     * succeeds. canLikeFree compares it with the SuperUserManager count.
     */
    private int todayLikeCount;

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Normal like path. A spam check on the comment must pass first. When both known like counts
     * are at or below zero, a purchase dialog (logged in) or a guide (logged out) opens instead of
     * a send. Otherwise the periodic super like guide may open in place of the send.
     */
    private void onLikeClick(View view) {
        if (!isClickDisabled) {
            if (SpamChecker.INSTANCE.check(this.commentText, this.receiverUserId, "send_like")) {
                isSuperLike = false;
                trackLike();
                VibrationUtils.getInstance().vibrate(binding.sendLike);
                if (canLikeFree()) {
                    if (LoginChecker.INSTANCE.isLoggedIn()) {
                        showLikeDialog(this, userInfo, "sendlike_click", "send_like", false);
                    } else {
                        showLikeGuide(this, superLikeCount, userInfo, false);
                    }
                } else {
                    if (shouldShowGuide()) {
                        SuperLikeGuideAct.Companion.start(this, 0, userInfo.getAvatar());
                    } else {
                        sendLike("0");
                    }
                }
            }
        }
    }

    /**
     * Super like path. With no super likes left it opens the purchase page, tagged with the source
     * name for commerceType. The first super like tap for this user opens the guide once and
     * records that in preferences. Every later tap sends directly.
     */
    private void onSuperLikeClick(View view) {
        if (!isClickDisabled) {
            if (SpamChecker.INSTANCE.check(this.commentText, this.receiverUserId, "send_super_like")) {
                isSuperLike = true;
                trackLike();
                VibrationUtils.getInstance().vibrate(binding.sendSuperLike);
                if (superLikeCount <= 0) {

                    // userInfo may be absent from the intent, so an empty avatar is passed in that
                    // case.
                    String avatar = userInfo != null ? userInfo.getAvatar() : "";
                    GotoCommon.INSTANCE.goBuySuperLike(this, getSourceName(commerceType), avatar);

                } else {

                    // Reads the per-user key set in readIntent; once true, the guide is not shown
                    // again from this path.
                    boolean hasShowGuide = PrefsUtil.getBoolPref(this, firstSuperLikeFlagKey);
                    if (!hasShowGuide) {
                        PrefsUtil.putBoolPref(this, firstSuperLikeFlagKey, true);
                        SuperLikeGuideAct.Companion.start(this, 0, userInfo.getAvatar());
                    } else {
                        sendLike("0");
                    }
                }
            }
        }
    }


    /**
     * These close/stop handlers and their public wrappers all call showSoftInput on keyboardModel,
     * which initViews creates, so they must not run before onCreate.
     */
    private void onCloseClick() {
        keyboardModel.showSoftInput();
    }

    private void onStopClick(View view) {
        keyboardModel.showSoftInput();
    }

    public void onBackClickPublic(View v) {
        onBackPressed();
    }

    public void stopKeyboardPublic() {
        keyboardModel.showSoftInput();
    }

    /**
     * Called with the blurred snapshot of the screen behind; a null bitmap leaves the blur view in
     * its current state.
     */
    @Override
    public void receiveBlurBitmap(@Nullable Bitmap bitmap) {
        super.receiveBlurBitmap(bitmap);
        if (bitmap != null) {
            BlurBgView blurBgView = findViewById(R.id.iv_blur_bg);
            blurBgView.setVisibility(View.VISIBLE);
            blurBgView.setBitmap(bitmap);
        }
    }

    /**
     * Builds a like intent and then adds the card index. It also overwrites the background colour
     * that getLikeIntent set to color_edf with colorId.
     */
    public static Intent getSuperLikeIntent(Context context, String userName,
                                            String userId, Serializable question, int position,
                                            UserInfo userInfo,
                                            boolean haveTips,
                                            int colorId) {
        Intent intent = getLikeIntent(context, userName, userId, question, userInfo, haveTips);
        intent.putExtra(SendLikeAct.EXTRA_POSITION, position);
        intent.putExtra(SendLikeAct.EXTRA_START_BG_COLOR, colorId);
        return intent;
    }

    public static Intent getLikeIntent(Context context, String userName,
                                       String userId, Serializable question,
                                       UserInfo userInfo,
                                       boolean haveTips) {
        // Default background is the R.color.color_edf resource id, which readIntent also uses as
        // its fallback.
        return buildIntent(context, userName, userId, question, userInfo, haveTips, R.color.color_edf);
    }

    /**
     * Common base of every builder. Position, commerce type and the super-only flag are left unset
     * here, so readIntent falls back to 0, 4 and false.
     */
    public static Intent buildIntent(Context context, String userName,
                                     String userId, Serializable question,
                                     UserInfo userInfo,
                                     boolean haveTips,
                                     int colorId) {
        Intent intent = new Intent(context, SendLikeAct.class);
        intent.putExtra(SendLikeAct.EXTRA_USER_NAME, userName);
        intent.putExtra(SendLikeAct.EXTRA_USER_ID, userId);
        intent.putExtra(SendLikeAct.EXTRA_SERIALIZABLE, question);
        intent.putExtra(SendLikeAct.EXTRA_USERINFO, userInfo);
        intent.putExtra(SendLikeAct.EXTRA_HAVE_TIPS, haveTips);
        intent.putExtra(SendLikeAct.EXTRA_START_BG_COLOR, colorId);
        return intent;
    }

    /** The composer for one card row: the card [question] of [userInfo], on a background of colour [colorId]. */
    public static Intent args(Context context, String userName, String userId, Serializable question,
                              UserInfo userInfo, boolean haveTips, int colorId) {
        return buildIntent(context, userName, userId, question, userInfo, haveTips, colorId);
    }

    /** The composer that sends only a super like (e.g. to someone already liked). */
    public static Intent createIntent(Context context, String userName, String userId, Serializable question,
                                      boolean superLikeOnly, UserInfo userInfo) {
        return getVideoLikeIntent(context, userName, userId, question, superLikeOnly, userInfo);
    }

    /**
     * videoVolumeOpen is stored under the key aliased as SEND_LIKE_SUPER_KEY and read back as
     * isFromSelf, so true means only the super like button is shown.
     */
    public static Intent getVideoLikeIntent(Context context, String userName,
                                            String userId, Serializable question,
                                            boolean videoVolumeOpen,
                                            UserInfo userInfo) {
        Intent intent = getLikeIntent(context, userName, userId, question, userInfo, false);
        intent.putExtra(SendLikeAct.EXTRA_VIDEO_VOLUME_OPEN, videoVolumeOpen);
        return intent;
    }

    /**
     * Adds the two flags that choose between the cover animation (from main page with incomplete
     * avatar) and the shared-element transition.
     */
    public static Intent getFullIntent(Context context, String userName,
                                       String userId, Serializable question,
                                       boolean videoVolumeOpen,
                                       UserInfo userInfo, boolean isFromMainPage, boolean isAvatarComplete) {
        Intent intent = getVideoLikeIntent(context, userName, userId, question, videoVolumeOpen, userInfo);
        intent.putExtra(SendLikeAct.EXTRA_IS_FROM_MAIN_PAGE, isFromMainPage);
        intent.putExtra(SendLikeAct.EXTRA_IS_AVATAR_COMPLETE, isAvatarComplete);
        return intent;
    }

    /**
     * Starts the screen, then may open one popup for the same tap. In order it checks: the
     * one-time like lead web popup for a logged-in user with gender 0, the like purchase dialog
     * when likes are used up, the guide for a logged-out user, and the super like purchase page.
     * Each popup path sets hasShownAutoLike so the screen's focus handler does not add its own
     * guide.
     */
    public static void launchFromIntent(FragmentActivity context, Intent intent, Boolean needUpDate, int requestCode, @Nullable Bundle options) {

        boolean isFromMainPage = intent.getBooleanExtra(SendLikeAct.EXTRA_IS_FROM_MAIN_PAGE, false);
        boolean isAvatarComplete = intent.getBooleanExtra(SendLikeAct.EXTRA_IS_AVATAR_COMPLETE, false);

        // On the cover-animation path the blur start gets no update flag or options and the window
        // animation is disabled, because animateCover moves the content in itself.
        if (isFromMainPage && !isAvatarComplete) {
            BlurActivityUtilKt.startActivityWithBlur(context, intent, false, requestCode, null);
            context.overridePendingTransition(0, 0);
        } else {
            BlurActivityUtilKt.startActivityWithBlur(context, intent, needUpDate, requestCode, options);
        }


        boolean videoVolumeOpen = intent.getBooleanExtra(SendLikeAct.EXTRA_VIDEO_VOLUME_OPEN, false);
        int remainingLikeCount = SuperUserManager.INSTANCE.getRemainLikeCount();
        // Missing commerce type defaults to 4, which getSourceName maps to "super_like_inlet".
        int sourceType = intent.getIntExtra(SendLikeAct.EXTRA_COMMERCE_TYPE, 4);

        UserInfo userInfo = null;
        Serializable userInfoSerializable = intent.getSerializableExtra(SendLikeAct.EXTRA_USERINFO);
        if (userInfoSerializable instanceof UserInfo) {
            userInfo = (UserInfo) userInfoSerializable;
        }
        String avatar = userInfo != null ? userInfo.getAvatar() : "";

        if (LoginChecker.INSTANCE.isLoggedIn()) {
            // Key is scoped to the current user through PrefsUtil.userPrefKey, so each account
            // sees the lead once.
            boolean hasShown = PrefsUtil.getBoolPrefOrDefault(context, PrefsUtil.userPrefKey("new_user_like_lead"), false);
            if (!hasShown && UserManager.Companion.getInstance().getUserInfo() != null) {
                if (UserManager.Companion.getInstance().getUserInfo().gender == 0) {
                    if (!videoVolumeOpen) {
                        // The popup is delayed 200 ms and built inside the task, so it reads the
                        // user icon and like gender at run time. The icon is URI-encoded because
                        // it becomes a query parameter.
                        TaskScheduler.schedule("delayPopup", () -> {
                            UserManager.Companion companion = UserManager.Companion;
                            String avatarInfo = Uri.encode(companion.getInstance().getUserIcon());
                            FragmentActivity fragmentActivity = context;
                            String bulletBoxUrl = "https://m.app.example/web/bullet-box/v-/2.x/likeGuide.html?_bid=1003999&_ui=256&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1&_offline=1&gender="
                                    + companion.getInstance().getLikeGender() +
                                    "&avatar="
                                    + avatarInfo;
                            CommonKt.showWebPopup(fragmentActivity, fragmentActivity, bulletBoxUrl);
                        }, 200);
                        // The lead is marked shown at scheduling time, before the delayed popup
                        // appears.
                        PrefsUtil.putBoolPref(context, PrefsUtil.userPrefKey("new_user_like_lead"), true);
                        hasShownAutoLike = true;
                        return;
                    }
                }
            }

            // Only when the screen is not super-only; a super-only launch falls through to the
            // super like check below.
            if (!videoVolumeOpen && remainingLikeCount <= 0) {
                showLikeDialog(context, userInfo, "sendlike_auto", "sendlike_auto", true);
                hasShownAutoLike = true;
                return;
            }

        } else {
            // Logged-out users get the guide whenever remaining likes are at or below zero,
            // whether or not the launch is super-only.
            if (remainingLikeCount <= 0) {
                showLikeGuide(context, SuperUserManager.INSTANCE.getSuperLikeCount(), userInfo, true);
                hasShownAutoLike = true;
                return;
            }
        }

        // Source type 3 opens no purchase page here and leaves hasShownAutoLike unchanged.
        if (videoVolumeOpen && SuperUserManager.INSTANCE.getSuperLikeCount() <= 0) {
            if (sourceType != 3) {
                hasShownAutoLike = true;
                GotoCommon.INSTANCE.goBuySuperLike(context, getSourceName(sourceType), avatar);
            }
        }
    }

    /**
     * With super likes in hand it opens the guide in mode 1, delayed 200 ms when called from a
     * launch (isRealUser true) and immediately from a tap. With none it opens the purchase page
     * tagged "general_like_use_up". The first super like flag is set in both cases.
     */
    private static void showLikeGuide(FragmentActivity context, int superLikeCount, UserInfo userInfo, boolean isRealUser) {

        String avatar = "";
        if (superLikeCount > 0) {

            if (userInfo != null) avatar = userInfo.getAvatar();

            if (isRealUser) {
                String finalAvatar = avatar;
                TaskScheduler.schedule("delayPopup",
                        () -> SuperLikeGuideAct.Companion.start(context, 1, finalAvatar), 200);
            } else {
                SuperLikeGuideAct.Companion.start(context, 1, avatar);
            }

        } else {
            avatar = userInfo != null ? userInfo.getAvatar() : avatar;
            GotoCommon.INSTANCE.goBuySuperLike(context, "general_like_use_up", avatar);
        }
        PrefsUtil.putBoolPref(context, firstSuperLikeFlagKey, true);
    }

    /**
     * Draws range uniformly from 1 to 100; PurchaseChancesHelper decides whether that number falls
     * in the like-purchase band, then the VIP band, and otherwise a web check-in popup opens. The
     * popup waits 800 ms when needUpDate is true (the launch path) and 10 ms otherwise.
     */
    private static void showLikeDialog(FragmentActivity context, UserInfo userInfo, String source, String subSource, Boolean needUpDate) {
        String avatar = userInfo != null ? userInfo.getAvatar() : "";
        int range = new Random().nextInt(100) + 1;

        if (PurchaseChancesHelper.INSTANCE.isInLike(range)) {
            GotoCommon.INSTANCE.goBuyLike(context, "buy_like", subSource, avatar);

        } else if (PurchaseChancesHelper.INSTANCE.isInVip(range)) {
            GotoCommon.INSTANCE.goBuySvip(context, "6", subSource);

        } else {
            String bulletBoxUrl = "https://m.app.example/web/bullet-box/v-/2.x/checkin.html?_bid=1003999&_ui=256&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1&_offline=1&csm_goto=1&present=1&clearBackground=1&blurBg=1&source="
                    + source;
            TaskScheduler.schedule("delayDialog",
                    () -> CommonKt.showWebPopup(context, context, bulletBoxUrl), needUpDate ? 800 : 10);
        }
    }

    /**
     * Picks a random tip from LikeStrHelper, or the default string resource when the list is null
     * or empty. The choice is kept in guideText so later tracking events report the hint the user
     * saw.
     */
    private String pickHint() {

        if (!CollectionUtils.isNullOrEmpty(LikeStrHelper.Companion.getLikeMsgTips())) {
            guideText = LikeStrHelper.Companion.getLikeMsgTips().get(new Random().nextInt(
                    LikeStrHelper.Companion.getLikeMsgTips().size()));
        } else {
            guideText = getString(R.string.text_like_send_hint);
        }

        return guideText;
    }


    private void startFlipper(ViewFlipper viewFlipper, boolean inFromTop) {
        flipAnimation(viewFlipper, !inFromTop);
    }

    /**
     * Sets the in/out animations for one direction and starts flipping. It then schedules itself
     * under "delayReverse" with the direction inverted, so direction alternates every 2500 ms,
     * matching the flip interval. The chain runs until onDestroy cancels that task name.
     */
    private void flipAnimation(final ViewFlipper viewFlipper, final boolean inFromTop) {
        if (inFromTop) {
            viewFlipper.setInAnimation(this, R.anim.anim_come_in_from_top);
            viewFlipper.setOutAnimation(this, R.anim.anim_get_out_from_top);
        } else {
            viewFlipper.setInAnimation(this, R.anim.anim_come_in);
            viewFlipper.setOutAnimation(this, R.anim.anim_get_out);
        }
        viewFlipper.startFlipping();
        TaskScheduler.schedule("delayReverse",
                () -> flipAnimation(viewFlipper, !inFromTop), 2500);
    }

    /**
     * Intervals must be set before flipAnimation starts either flipper.
     */
    public void startFlippers() {
        binding.superLikeViewFlipper.setFlipInterval(2500);
        binding.normalViewFlipper.setFlipInterval(2500);
        // For a logged-in, not super-only user, the super like flipper is reduced to its count
        // layout and only the normal flipper animates, showing the remaining normal like count.
        if (LoginChecker.INSTANCE.isLoggedIn() && !isFromSelf) {
            binding.superLikeViewFlipper.removeAllViews();
            binding.superLikeViewFlipper.addView(binding.superLikeCountLayout);
            String str = String.format("剩余 %d", SuperUserManager.INSTANCE.getRemainLikeCount());
            binding.normalLikeCount.setText(str);
            flipAnimation(binding.normalViewFlipper, true);
        } else {
            flipAnimation(binding.superLikeViewFlipper, true);
        }
    }

    /**
     * Builds the shared-element transition for enter or exit and installs it as the window's enter
     * transition. For image and video cards it wraps the window's existing enter transition with a
     * fade and bounds change on the like icon. Other cards also flip and resize containLayout
     * using avatarColor. On exit for those cards the keyboard layout is hidden first, so it is not
     * carried through the flip.
     */
    private void setupTransition(boolean isEnter) {
        TransitionSet transition = new TransitionSet();
        Transition flashPath = new FadeTransition(isEnter);
        flashPath.addTarget(binding.replaceUserLike);
        Transition likeIconBound = new ChangeBounds();
        likeIconBound.addTarget(binding.replaceUserLike);
        if (isImageType() || isVideoType()) {
            Transition sharedElementEnterTransition = this.getWindow().getSharedElementEnterTransition();
            transition.addTransition(sharedElementEnterTransition)
                    .addTransition(flashPath).addTransition(likeIconBound);
        } else {
            Transition flipTransition = new FlipTransition(isEnter, avatarColor, avatarColor);
            flipTransition.addTarget(binding.containLayout);
            Transition flipPathW = new ChangeBounds();
            flipPathW.addTarget(binding.containLayout);
            transition.addTransition(flashPath).addTransition(likeIconBound)
                    .addTransition(flipTransition).addTransition(flipPathW);
            if (!isEnter) {
                binding.keyboardLayout.getRoot().setVisibility(View.GONE);
            }
        }
        this.getWindow().setSharedElementEnterTransition(transition);
    }

    /**
     * True only when not super-only and the larger of today's count and the SuperUserManager
     * remaining count is at or below zero. Example: remaining 0 and todayLikeCount 3 gives max 3,
     * so the result is false and a like is sent.
     */
    private Boolean canLikeFree() {
        int remainCount = todayLikeCount;
        remainCount = Math.max(SuperUserManager.INSTANCE.getRemainLikeCount(), remainCount);
        return !isFromSelf && remainCount <= 0;
    }

    private Boolean isImageType() {
        return TextUtils.equals(userType, "flashPictures") || TextUtils.equals(userType, "avatar");
    }

    private Boolean isVideoType() {
        return TextUtils.equals(userType, "flashVideo");
    }

    private Boolean isAudioType() {
        return TextUtils.equals(userType, "voice");
    }

    private Boolean isQuestionType() {
        return TextUtils.equals(userType, "questions") ||
                TextUtils.equals(userType, "question");
    }

    /**
     * Media cards (image or video) hide the normal like button and use the contain frame; audio
     * cards swap the text view for the voice view and use the audio icon.
     */
    private void updateViews() {
        boolean isImageType = isImageType();
        boolean isVideoType = isVideoType();
        boolean isMediaType = isImageType || isVideoType;

        boolean isAudio = isAudioType();
        binding.normalLikeButton.setVisibility((isMediaType) ? View.GONE : View.VISIBLE);
        binding.contain.setVisibility((isMediaType) ? View.VISIBLE : View.GONE);

        binding.itemContent.setVisibility(isAudio ? View.GONE : View.VISIBLE);
        binding.itemVoice.setVisibility(isAudio ? View.VISIBLE : View.GONE);
        binding.itemIcon.setImageResource(isAudio ? R.drawable.icon_user_audio_model : R.drawable.icon_user_text_item_model);

        int commerceType = this.commerceType;
        // Commerce types 0, 2, 3, 5 and 6 show the super like icon. Any other value, including the
        // default 4, shows the icon URL saved under "user_like_icon", or the heart drawable when
        // none is saved.
        if (commerceType != 2 && commerceType != 3 && commerceType != 6 && commerceType != 0 && commerceType != 5) {
            String likeIconUrl = PrefsUtil.getStringPref(this, "user_like_icon");
            if (!TextUtils.isEmpty(likeIconUrl)) {
                Glide.with(binding.replaceUserLike)
                        .load(likeIconUrl)
                        .into(binding.replaceUserLike);
            } else {
                binding.replaceUserLike.setImageResource(R.drawable.icon_like_heart);
            }
        } else {
            binding.replaceUserLike.setImageResource(R.drawable.ic_profile_send_super_like);
        }
        // Transition name must match the sending screen's like icon for the shared-element bounds
        // change to pair them.
        binding.replaceUserLike.setTransitionName("transition_user_like_icon");
    }

    /**
     * Fills the card area by userType and casts userInfoBean to the matching bean class. Any
     * exception, such as a class mismatch or a position outside the picture list, is printed and
     * leaves the card partly bound rather than crashing the screen.
     */
    private void bindContent() {
        try {
            updateViews();

            binding.keyboardLayout.input.setHint(pickHint());

            if (isQuestionType()) {

                String question = ((UserTextBean) this.userInfoBean).getQuestion();
                String answer = ((UserTextBean) this.userInfoBean).getAnswer();

                // Title and content are set only when at least one of question and answer is
                // non-empty; null parts become empty text.
                if (!TextUtils.isEmpty(question) || !TextUtils.isEmpty(answer)) {
                    binding.containLayout.setTransitionName("transition_user_description");
                    binding.itemTitle.setText(question == null ? "" : question);
                    binding.itemContent.setText(answer == null ? "" : answer);
                }
            } else if (isImageType()) {
                String imgUrl = "";
                if (TextUtils.equals(userType, "flashPictures")) {
                    // position indexes the flash picture list and comes from EXTRA_POSITION,
                    // defaulting to 0.
                    imgUrl = ((UserFlashImageBean) this.userInfoBean).getUrls().get(position);
                } else if (TextUtils.equals(userType, "avatar")) {
                    imgUrl = ((UserAvatarBean) this.userInfoBean).getAvatar();
                }


                if (!TextUtils.isEmpty(imgUrl)) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_send_like_imge, null);
                    ImageView imageView = view.findViewById(R.id.iv_user);
                    imageView.setTransitionName("transition_user_image");
                    // Image is a square whose side is the screen width minus Dimens.IMAGE_MARGIN.
                    int paddingLrawHorLike = Dimens.getDisplayMetrics().widthPixels - Dimens.IMAGE_MARGIN;
                    Glide.with(this)
                            .load(imgUrl)
                            .transform(new CenterCrop(), new RoundedCorners(Dimens.IMAGE_RADIUS))
                            .into(imageView);

                    FrameLayout.LayoutParams itemParams = new FrameLayout.LayoutParams(paddingLrawHorLike, paddingLrawHorLike);
                    // The online status row is shown only for avatar cards with a non-empty active
                    // text. It appears after 300 ms, which lets the image transition run first.
                    if (userInfoBean instanceof UserAvatarBean && !TextUtils.isEmpty(((UserAvatarBean) userInfoBean).getActive())) {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.OVAL);
                        gradientDrawable.setColor(Color.parseColor("#41FF98"));
                        view.findViewById(R.id.item_dot).setBackground(gradientDrawable);
                        ((TextView) view.findViewById(R.id.item_state)).setText(((UserAvatarBean) userInfoBean).getActive());
                        view.postDelayed(() -> view.findViewById(R.id.status_container).setVisibility(View.VISIBLE), 300);
                    } else {
                        view.findViewById(R.id.status_container).setVisibility(View.GONE);
                    }
                    binding.contain.addView(view, itemParams);
                }
            } else if (isVideoType()) {
                // A fresh player is created each bind and kept so onPause and onResume can stop
                // and restart it. It starts muted and only gets a source when the URL is
                // non-empty.
                this.videoPlayer = new RoundVolumePlayer(this);
                videoPlayer.setTransitionName("transition_user_video");
                int paddingLrawHorVike = Dimens.getDisplayMetrics().widthPixels - Dimens.IMAGE_MARGIN;
                FrameLayout.LayoutParams itemParams = new FrameLayout.LayoutParams(paddingLrawHorVike, paddingLrawHorVike);
                UserFlashVideoBean info = (UserFlashVideoBean) this.userInfoBean;
                if (!TextUtils.isEmpty(info.getUrl())) {
                    this.videoPlayer.setSource(info.getUrl());
                    this.videoPlayer.setVolumeMute(true);
                }
                this.videoPlayer.setCoverUrl(info.getThumbnail());
                this.videoPlayer.hideIconLayout();
                this.videoPlayer.playVideo();
                binding.contain.addView(this.videoPlayer, itemParams);
            } else if (isAudioType()) {
                binding.containLayout.setTransitionName("transition_user_audio");
                String title = ((UserAudioBean) this.userInfoBean).getQuestion();
                binding.itemTitle.setText(title);
                this.audioView = binding.itemVoice;
                this.audioView.setUp(((UserAudioBean) this.userInfoBean).getUrl());
                this.audioView.setTotalTime(((UserAudioBean) this.userInfoBean).getVoiceTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps commerce type to the source tag sent with purchases and likes. 2, 5, 3 and 0 each have
     * their own tag, 6 and 7 both map to "moment", and every other value stays "super_like_inlet".
     */
    private static String getSourceName(int commerceType) {
        int sourceType = commerceType;
        String sourceName = "super_like_inlet";
        if (sourceType == 2) {
            sourceName = "skiplist";
        } else if (sourceType == 5) {
            sourceName = "swipe_skipcard";
        } else if (sourceType == 3) {
            sourceName = "standout_guide";
        } else if (sourceType == 0) {
            sourceName = "liked";
        } else if (sourceType == 6) {
            sourceName = "moment";
        } else if (sourceType == 7) {
            sourceName = "moment";
        }

        return sourceName;
    }

    /**
     * Posted to llRoot so the animation reads screen positions and measured height after layout.
     */
    private void animateCover(boolean isIn) {
        binding.llRoot.post(() -> animateCoverIn(isIn));
    }

    /**
     * Scales three things by the animated phase: the content's top margin (deltaY times phase),
     * the layout's height, and the root alpha. Example: deltaY 400 and height 600 at phase 0.5
     * give margin 200, height 300 and alpha 0.5.
     */
    private void updateCoverLayout(FrameLayout.LayoutParams params, int margin, int orginHeight, ValueAnimator animation) {
        float mCurrentPhase = (float) animation.getAnimatedValue();
        params.topMargin = (int) (margin * mCurrentPhase);
        binding.llRoot.setLayoutParams(params);
        ViewGroup.LayoutParams coverParams = binding.layout.getLayoutParams();
        coverParams.height = (int) (orginHeight * mCurrentPhase);
        binding.layout.setLayoutParams(coverParams);
        binding.getRoot().setAlpha(mCurrentPhase);
    }

    /**
     * Moves the content between its on-screen position and the top of the root over 300 ms,
     * linear. Any running cover animation is cancelled first so two never drive the same layout
     * params.
     */
    private void animateCoverIn(boolean isIn) {
        if (coverAnimator != null) coverAnimator.cancel();
        int[] contentLocation = new int[2];
        binding.llRoot.getLocationOnScreen(contentLocation);
        int[] rootViewLocation = new int[2];
        binding.getRoot().getLocationOnScreen(rootViewLocation);
        // Vertical distance between the content and the root, taken from current screen positions;
        // it is the full top margin at phase 1.
        int deltaY = Math.abs(contentLocation[1] - rootViewLocation[1]);

        FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) binding.llRoot.getLayoutParams();
        // Gravity is switched to TOP so topMargin controls the position during the animation.
        contentParams.gravity = Gravity.TOP;
        contentParams.topMargin = isIn ? 0 : deltaY;
        binding.llRoot.setLayoutParams(contentParams);
        // Height is captured once before animating; initViews only starts the cover animation
        // after this height is non-zero.
        int orginHeight = binding.layout.getMeasuredHeight();
        if (isIn) {
            coverAnimator = ValueAnimator.ofFloat(0, 1);
        } else {
            coverAnimator = ValueAnimator.ofFloat(1, 0);
        }
        coverAnimator.setDuration(300);
        coverAnimator.setInterpolator(new LinearInterpolator());
        coverAnimator.addUpdateListener(animation -> updateCoverLayout(contentParams, deltaY, orginHeight, animation));
        coverAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animation.cancel();
                // After animating in, the content returns to centred gravity with no margin. After
                // animating out the screen finishes with no window animation, since the cover has
                // already hidden it.
                if (isIn) {
                    FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) binding.llRoot.getLayoutParams();
                    contentParams.gravity = Gravity.CENTER;
                    contentParams.topMargin = 0;
                    binding.llRoot.setLayoutParams(contentParams);
                } else {
                    finish();
                    overridePendingTransition(0, 0);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        coverAnimator.start();
    }

    /**
     * Must run before setupTransition, initViews and the like handlers. It sets userType,
     * avatarColor and isFromSelf, which they read, and the per-user preference keys used by the
     * guide checks. The intent is expected to carry a BaseUserInfoBean under EXTRA_SERIALIZABLE,
     * since its type is read unconditionally.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent == null)
            return;
        this.userInfoBean = (BaseUserInfoBean) intent.getSerializableExtra(EXTRA_SERIALIZABLE);
        Serializable seria = intent.getSerializableExtra(EXTRA_USERINFO);
        if (seria instanceof UserInfo) {
            this.userInfo = (UserInfo) seria;
        }

        this.userType = userInfoBean.getType();
        this.receiverUserId = getIntent().getStringExtra(EXTRA_USER_ID);
        this.userName = getIntent().getStringExtra(EXTRA_USER_NAME);
        this.position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        this.isFromSelf = intent.getBooleanExtra(EXTRA_VIDEO_VOLUME_OPEN, false);
        this.isSecondSuperLike = intent.getBooleanExtra(EXTRA_IS_SECOND_SUPER_LIKE, false);
        this.commerceType = intent.getIntExtra(EXTRA_COMMERCE_TYPE, 4);
        this.hasTips = getIntent().getBooleanExtra(EXTRA_HAVE_TIPS, false);
        this.avatarColor = getIntent().getIntExtra(EXTRA_START_BG_COLOR, R.color.color_edf);
        this.isFromMainPage = getIntent().getBooleanExtra(EXTRA_IS_FROM_MAIN_PAGE, false);
        this.isAvatarComplete = getIntent().getBooleanExtra(EXTRA_IS_AVATAR_COMPLETE, false);

        // Sent from readIntent, before initViews sets superLikeCount and bindContent picks the
        // hint, so in onCreate those two fields still hold their initial values in these events.
        trackLikeEvent(this.receiverUserId, FeedHelper.getAnswerTypeName(this.userType));

        // Keys are prefixed with the current user id so guide counters and flags are kept apart
        // per account.
        String myId = UserManager.Companion.getInstance().getUserId();
        isNewUserKey = myId + "is_new_user";
        clickLikeEnumerateKey = myId + "click_like_enumerate";
        firstSuperLikeFlagKey = myId + "first_click_super_like_flag";
        clickLikeTimeKey = myId + "click_like_current_time";
    }

    /**
     * Logs one popup-shown event and one super like profile event for the same card.
     */
    private void trackLikeEvent(String id, String replyName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("receiver_user_id", id);
        map.put("profile_type", replyName);
        map.put("showfrom", FeedHelper.getFeedTypeName(commerceType));
        map.put("guide_text", guideText);
        ServiceRouter.get(ProfileEventApi.class).showSendLikePopup(map);


        HashMap<String, String> map2 = new HashMap<>();
        map2.put("receiver_user_id", id);
        map2.put("profile_type", replyName);
        map2.put("guide_text", guideText);
        map2.put("left_superlike", String.valueOf(superLikeCount));
        ServiceRouter.get(PurchaseEvents.class).sendSuperlikeProfile(map2);
    }

    private void initViews() {
        // Badge starts from the SuperUserManager count; applyLikeData later replaces it with the
        // server's remaining count.
        int superLikeCount = SuperUserManager.INSTANCE.getSuperLikeCount();
        setSuperLikeCount(superLikeCount);

        binding.sendLike.setVisibility(isFromSelf ? View.GONE : View.VISIBLE);

        keyboardModel = new KeyboardModel();
        keyboardModel.bindData(this, isImageType(), isVideoType(), binding.keyboardLayout, binding.llRoot, binding.layout, binding.contain, binding.panelEmoji);
        binding.keyboardLayout.getRoot().setOnClickListener(new CloseClickListener(this));
        binding.cancelBtn.setOnClickListener(new BackClickListener(this));


        // Both like buttons use debounced listeners, which cut repeated taps before the
        // isClickDisabled and isClickLocked checks run.
        ClickGuard.setDebouncedClickListener(binding.sendLike, v -> onLikeClick(v));

        ClickGuard.setDebouncedClickListener(binding.sendSuperLike, v -> onSuperLikeClick(v));

        bindContent();

        binding.name.setText(TextUtils.isEmpty(userName) ? "" : userName);
        // On the cover path the root starts fully transparent. The cover animation starts once the
        // layout has a non-zero measured height. The listener removes itself on its first call
        // whatever the height, so the animation is attempted only once.
        if (isFromMainPage && !isAvatarComplete) {
            binding.getRoot().setAlpha(0);
            binding.layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (binding.layout.getMeasuredHeight() != 0) {
                        setCoverVisible(SendLikeAct.this, true);
                    }
                    binding.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    /**
     * Decides whether a normal like opens the super like guide instead of sending. A new user's
     * counter rises on each call from 0 to 5. The call that finds 5 ends new-user mode and returns
     * true, which is the sixth tap. Separately, each call stores the current time. A gap of at
     * least three days (259,200,000 ms) since the stored time clears the stored time and returns
     * true. When the stored time is 0, which is the first call or the call after such a reset, the
     * gap check is skipped.
     */
    private Boolean shouldShowGuide() {
        // Check if first click
        if (PrefsUtil.getBoolPref(this, isNewUserKey)) {
            int count = PrefsUtil.getIntPref(this, clickLikeEnumerateKey);
            if (count < 5) {
                PrefsUtil.putIntPref(this, clickLikeEnumerateKey, count + 1);
            } else if (count == 5) {
                PrefsUtil.putBoolPref(this, isNewUserKey, false);
                PrefsUtil.putBoolPref(this, firstSuperLikeFlagKey, true);
                return true;
            }
        }

        // Check last click time
        long current_timestamp = System.currentTimeMillis();
        long last_timestamp = PrefsUtil.getLongPref(this, clickLikeTimeKey);
        PrefsUtil.putLongPref(this, clickLikeTimeKey, current_timestamp);
        if (last_timestamp != 0L) {
            long time_space = current_timestamp - last_timestamp;
            if (time_space >= 3 * 24 * 60 * 60 * 1000) {
                PrefsUtil.putLongPref(this, clickLikeTimeKey, 0L);
                PrefsUtil.putBoolPref(this, firstSuperLikeFlagKey, true);
                return true;
            }
        }

        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // Order matters: the intent is read before the transition, which needs userType and
        // avatarColor. Views are built before startFlippers, which uses isFromSelf and the
        // binding.
        super.onCreate(savedInstanceState);

        FeedHelper.setStatusBarColor(this, Color.parseColor("#80f9f9f9"));

        readIntent();
        // The shared-element transition is skipped on the cover path, where animateCover moves the
        // content instead.
        if (!isFromMainPage || (isFromMainPage && isAvatarComplete)) {
            setupTransition(true);
        }
        initViews();

        startFlippers();

        // The subscriber holds this activity and is unregistered in onDestroy.
        eventSubscriber = new SendLikeEventSubscriber(this);
        EventBus.getDefault().register(eventSubscriber);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(eventSubscriber);
        // The flip direction task reschedules itself; it stops with the screen.
        TaskScheduler.cancel("delayReverse");

        // Clears the static flag so the next screen instance can show its guide again.
        hasShownAutoLike = false;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pausing the audio view also releases every Jzvd player, so no audio keeps playing behind
        // the next screen.
        if (audioView != null) {
            audioView.pauseVideo();
            cn.jzvd.Jzvd.releaseAllVideos();
        }

        if (videoPlayer != null) {
            videoPlayer.pauseVideo();
        }

        if (keyboardModel != null) {
            keyboardModel.hideKeyboard();
            keyboardModel.hideSoftInput();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (videoPlayer != null) {
            videoPlayer.playVideo();
        }
    }

    /**
     * For a user with gender 0, not on a super-only screen and with no guide shown yet, the guide
     * runs after 500 ms. Like taps are enabled at 1000 ms, so the guide is on screen before a tap
     * can send. Every other focus change, including focus loss, enables taps at once.
     * isClickLocked is cleared on each call, which permits the first send.
     */
    @Override
    public void onWindowFocusChanged(boolean isFocus) {
        super.onWindowFocusChanged(isFocus);
        boolean canShowAutoLike = UserManager.Companion.getInstance().getUserInfo() != null && UserManager.Companion.getInstance().getUserInfo().gender == 0 && !isFromSelf && !hasShownAutoLike;

        if (isFocus && canShowAutoLike) {
            TaskScheduler.schedule("", new ShowGuideRunnable(this), 500);
            TaskScheduler.schedule("", () -> isClickDisabled = false, 1000);
            hasShownAutoLike = true;
        } else {
            isClickDisabled = false;
        }

        isClickLocked = false;
    }

    @Override
    public void onBackPressed() {
        // The cover path animates out and finishes from the animator. Otherwise the default back
        // handling runs, then the exit transition is installed and the activity finishes after it.
        if (isFromMainPage && !isAvatarComplete) {
            animateCover(false);
        } else {
            super.onBackPressed();
            setupTransition(false);
            finishAfterTransition();
        }
    }

    /**
     * mode is passed through to FeedHelper unchanged. The lock prevents a second request while one
     * is in flight. The failure callback only unlocks, so the user can tap again; success goes
     * through postLikeResult.
     */
    public void sendLike(String mode) {
        if (isClickLocked) {
            return;
        }
        isClickLocked = true;

        FeedHelper.sendLikeWithCallbacks(
                this,
                isSuperLike,
                receiverUserId,
                commentText,
                userInfoBean,
                position,
                mode,
                isSecondSuperLike,
                hasTips,
                userInfo,
                getSourceName(commerceType),
                this::postLikeResult,
                failMsg -> isClickLocked = false
        );
    }

    /**
     * Handing the result to TaskScheduler.execute runs the UI update through the scheduler rather
     * than inline in the network callback.
     */
    private void postLikeResult(SendLikeData likeData) {
        TaskScheduler.execute(() -> handleLikeResult(likeData));
    }

    private void updateAlpha(ValueAnimator va) {
        float alpha = (float) va.getAnimatedValue();
        binding.blankView.setAlpha(alpha);
    }

    private void unlockClick() {
        isClickLocked = false;
    }

    private void enableClick() {
        isClickDisabled = false;
    }

    /**
     * For super-only screens, except commerce type 5 and launches from the main page, a
     * MatchDealEvent for the receiver is posted. Otherwise a FeedLikeEvent carries the like kind
     * and result to the feed.
     */
    private void finishWithResult(Boolean isSuperLike, SendLikeData likeData) {
        if (isFromSelf && commerceType != 5 && !isFromMainPage) {
            EventBus.getDefault().post(new MatchDealEvent(receiverUserId, commerceType));
        } else {
            EventBus.getDefault().post(new FeedLikeEvent(isSuperLike, likeData));
        }
        finish();
    }

    private void onLikeFailed(String failMsg) {
        isClickLocked = false;
    }

    /**
     * After a super like the lock stays on for 1800 ms; the screen finishes after 500 ms, so a
     * further tap before it closes is ignored.
     */
    private void handleLikeResult(SendLikeData likeData) {
        applyLikeData(isSuperLike, likeData);

        if (isSuperLike) {
            TaskScheduler.schedule("delaySetClick",
                    () -> isClickLocked = false,
                    1800);
        } else {
            unlockClick();
        }
    }

    /**
     * Super likes log the remaining count and source page to the purchase events; normal likes log
     * to the profile events. is_comment is "1" when any comment text was typed.
     */
    private void trackLike() {
        HashMap<String, String> map = new HashMap<>();
        map.put("receiver_user_id", this.receiverUserId);
        map.put("profile_type", FeedHelper.getAnswerTypeName(this.userType));
        map.put("is_comment", TextUtils.isEmpty(this.commentText) ? "0" : "1");
        map.put("guide_text", guideText);

        if (isSuperLike) {
            map.put("left_superlike", String.valueOf(superLikeCount));
            map.put("showfrom", FeedHelper.getFeedTypeName(commerceType));
            ServiceRouter.get(PurchaseEvents.class).sendSuperlikeButtonProfile(map);
        } else {
            ServiceRouter.get(ProfileEventApi.class).logSendLikeButton(map);
        }
    }

    /**
     * The badge hides at exactly 0; any other value, including a negative one, is shown.
     */
    public void setSuperLikeCount(int superLikeCount) {
        this.superLikeCount = superLikeCount;
        binding.superLikeCount.setText(String.valueOf(superLikeCount));
        binding.superLikeCount.setVisibility((this.superLikeCount == 0) ? View.GONE : View.VISIBLE);
    }

    /**
     * On each touch-down outside the area the keyboard model reports, both the soft input and the
     * emoji panel are hidden. The event is always passed on, so the touched view still receives
     * it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        if (keyboardModel == null) return super.dispatchTouchEvent(event);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (keyboardModel.shouldHideKeyboard(event)) {
                keyboardModel.hideSoftInput();
                keyboardModel.hideKeyboard();
            }
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Static entry used by the layout listener in initViews to start the cover animation.
     */
    public static void setCoverVisible(SendLikeAct activity, boolean visible) {
        activity.animateCover(visible);
    }

    @NonNull
    @Override
    public SendLikeBinding viewBinding(@NonNull LayoutInflater inflater) {
        return SendLikeBinding.inflate(inflater);
    }

    /**
     * A null result changes nothing, so the screen stays open and only the lock is released. A
     * super like result updates the badge and the shared SuperLike bean; a normal one updates
     * today's remaining count here and in SuperUserManager. The blank view then fades in over 500
     * ms, and the result is posted and the screen finished after the same 500 ms.
     */
    private void applyLikeData(Boolean isSuperLike, SendLikeData likeData) {
        if (likeData == null) return;

        if (isSuperLike) {
            setSuperLikeCount(likeData.getRemainCount());
            int superLikeCount = likeData.getRemainCount();
            this.superLikeCount = superLikeCount;
            SuperLike superLike = new SuperLike();
            superLike.remainCount = superLikeCount;
            SuperUserManager.INSTANCE.updateSuperLikeBean(superLike);
        } else {
            int remain = likeData.getTodayRemainLikeCount();
            this.todayLikeCount = remain;
            SuperUserManager.INSTANCE.updateRemainLikeCount(remain);
        }

        binding.blankView.setVisibility(View.VISIBLE);
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(500);
        anim.addUpdateListener(va -> updateAlpha(va));
        anim.start();

        binding.llRoot.postDelayed(() -> finishWithResult(isSuperLike, likeData), 500);
    }

    public void onCloseClickPublic(View view) {
        keyboardModel.showSoftInput();
    }
}
