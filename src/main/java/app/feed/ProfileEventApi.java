/*
 * Declares tracking events as annotated methods with no bodies, plus string constants used as
 * parameter names and values. Each method carries one of @TaskTrack, @ExposureTrack or
 * @ClickEvent, giving a requireId, page and action; @TaskTrack also sets a type, either app or
 * page. Methods that take a @MapParam map carry extra parameters that callers build.
 * FeedHelper.getAnswerTypeName and getFeedTypeName return the content and feed constants declared
 * here.
 */
package app.feed;

import lordazo.annotation.ClickEvent;
import lordazo.annotation.ExposureTrack;
import lordazo.annotation.MapParam;
import lordazo.annotation.TaskTrack;

import java.util.Map;

public interface ProfileEventApi {
    /**
     * Plain string names; none of them is referenced by the annotations in this interface, which
     * use literals.
     */
    String SHOW_FROM = "showfrom";
    String RECEIVER_USER_ID = "receiver_user_id";
    String PROFILE_TYPE = "profile_type";
    String IS_COMMENT = "is_comment";
    String LEFT_SUPERLIKE = "left_superlike";
    // 问答
    String ANSWER_TXT = "answer_txt";
    // 语音
    String ANSWER_VOICE = "answer_voice";
    // 头像
    String PICTURE_PROFILE = "picture_profile";
    /**
     * Returned by FeedHelper.getAnswerTypeName for flashPictures, while avatar maps to
     * PICTURE_PROFILE.
     */
    String PICTURE_LABEL = "picture_label";
    // 视频
    String VIDEO_PROFILE = "video_profile";

    /**
     * Returned for flashVideo; VIDEO_PROFILE is not among getAnswerTypeName's results.
     */
    String VIDEO_LABEL = "video_label";
    String IS_RED_DOT = "is_red_dot";
    String LABEL_NAME = "label_name";

    /**
     * Values of FeedHelper.getFeedTypeName for feed types 4, 1, 0, 2 and 3, in the order listed;
     * type 6 uses a literal instead.
     */
    String SWIPE = "swipe";
    String MISS_LIKED = "miss_liked";
    String MYLIKED = "myliked";
    String SKIP = "skip";
    String STANDOUT = "standout";

    /**
     * Shares requireId, page, type and action with onLogout, so both record the same event.
     */
    @TaskTrack(requireId = "m900001", page = "default", type = "app", action = "app.exit")
    void logAppExit();
    // A logout ends the session the same way as an exit.
    @TaskTrack(requireId = "m900001", page = "default", type = "app", action = "app.exit")
    void onLogout();
    /**
     * The push events m900144 to m900146 take no parameters.
     */
    @TaskTrack(requireId = "m900144", page = "default", type = "app", action = "push_register")
    void logPushRegister();
    // 输出推送未注册事件
    @TaskTrack(requireId = "m900145", page = "default", type = "app", action = "push_unregister")
    void logPushUnregister();
    // 输出推送未获得token事件
    @TaskTrack(requireId = "m900146", page = "default", type = "app", action = "push_no_token")
    void logPushNoToken();

    /**
     * One of four events on page swipe.fiftyfirst_user, together with logBuyGuideUnlock,
     * logBuyGuideRewatch and logLockIcon.
     */
    @ExposureTrack(requireId = "m900154", page = "swipe.fiftyfirst_user", action = "window.buy_guide_popup")
    void showBuyGuidePopup();

    @ClickEvent(requireId = "m900225", page = "moment.moment_list", action = "moment.top_tab_button")
    void logMomentTopTab(@MapParam Map<String, String> map);
    /**
     * logMomentProfileMoreTap and logMomentMoreProfileButton share page and action but differ in
     * requireId, m900226 against m900229, so they record as separate events.
     */
    @ClickEvent(requireId = "m900226", page = "moment.moment_list", action = "moment.more_profile_button")
    void logMomentProfileMoreTap(@MapParam Map<String, String> map);
    @ClickEvent(requireId = "m900229", page = "moment.moment_list", action = "moment.more_profile_button")
    void logMomentMoreProfileButton(@MapParam Map<String, String> map);

    /**
     * Page-typed tasks, unlike the app-typed ones above; both take a map.
     */
    @TaskTrack(requireId = "m900227", page = "moment.moment_list", type = "page", action = "content.moment_list_swipe")
    void logMomentListSwipe(@MapParam Map<String, String> map);
    @TaskTrack(requireId = "m900059", page = "swipe.user_profile", type = "page", action = "page.move_up")
    void logPageMoveUp(@MapParam Map<String, String> map);

    @ExposureTrack(requireId = "m900060", page = "swipe.user_profile", action = "bottom.return_top_button")
    void logReturnTopButton(@MapParam Map<String, String> map);
    @ExposureTrack(requireId = "m900228", page = "moment.moment_list", action = "content.moment")
    void logMomentContent(@MapParam Map<String, String> map);

    /**
     * The tab clicks share the action prefix nav.tab_ and each takes a map.
     */
    @ClickEvent(requireId = "m900221", page = "entrace.feedtab", action = "nav.tab_moment")
    void logTabMoment(@MapParam Map<String, String> map);

    @ClickEvent(requireId = "m900051", page = "entrance.feedtab", action = "nav.tab_swipe")
    void logTabSwipe(@MapParam Map<String, String> map);
    @ClickEvent(requireId = "m900237", page = "moment.user_profile_lock", action = "content.open_lock_button")
    void logOpenLockMomentProfile(@MapParam Map<String, String> map);

    @ClickEvent(requireId = "m900052", page = "entrance.feedtab", action = "nav.tab_likeme")
    void logTabLikeMe(@MapParam Map<String, String> map);
    @ClickEvent(requireId = "m900189", page = "entrance.feedtab", action = "nav.tab_standout")
    void logTabStandout(@MapParam Map<String, String> map);

    @ClickEvent(requireId = "m900053", page = "entrance.feedtab", action = "nav.tab_msg")
    void logTabMsg(@MapParam Map<String, String> map);

    @ClickEvent(requireId = "m900054", page = "entrance.feedtab", action = "nav.tab_aboutme")
    void logTabAboutMe(@MapParam Map<String, String> map);

    /**
     * The exposure counterpart on the feedtab page, for the red dot rather than a click.
     */
    @ExposureTrack(requireId = "m900055", page = "entrance.feedtab", action = "nav.tab_reddot")
    void logTabRedDot(@MapParam Map<String, String> map);

    @ClickEvent(requireId = "m900061", page = "swipe.user_profile", action = "top.dating_filter_button")
    void logDatingFilterButton(@MapParam Map<String, String> map);

    @ClickEvent(requireId = "m900223", page = "moment.white_page", action = "moment.see_more_recommend_button")
    void logSeeMoreRecommend();

    @ClickEvent(requireId = "m900029", page = "swipe.user_profile", action = "content.like_button")
    void logLikeButton(@MapParam Map<String, String> map);

    @ClickEvent(requireId = "m900030", page = "swipe.user_profile", action = "content.dislike_button")
    void logDislikeButton(@MapParam Map<String, String> map);

    @ClickEvent(requireId = "m900034", page = "swipe.user_profile", action = "window.send_like_button")
    void logSendLikeButton(@MapParam Map<String, String> map);

    @ClickEvent(requireId = "m900032", page = "swipe.user_profile", action = "top.return_button")
    void logReturnButton();

    @ClickEvent(requireId = "m900031", page = "swipe.user_profile", action = "content.voice_play_button")
    void logVoicePlayButton(@MapParam Map<String, String> map);

    /**
     * Same action as logVoicePlayButton, but on page msg.user_profile under its own requireId
     * m900048.
     */
    @ClickEvent(requireId = "m900048", page = "msg.user_profile", action = "content.voice_play_button")
    void logMsgVoicePlayButton(@MapParam Map<String, String> map);
    // The chat cell's name for the same point.
    @ClickEvent(requireId = "m900048", page = "msg.user_profile", action = "content.voice_play_button")
    void logVoicePlayMsgProfile(@MapParam Map<String, String> map);

    @ClickEvent(requireId = "m900155", page = "swipe.fiftyfirst_user", action = "window.buy_guide_unlock_button")
    void logBuyGuideUnlock();

    @ClickEvent(requireId = "m900156", page = "swipe.fiftyfirst_user", action = "window.buy_guide_rewatch_button")
    void logBuyGuideRewatch();

    /**
     * The blank line after this annotation does not detach it; it still applies to
     * showSendLikePopup.
     */
    @ExposureTrack(requireId = "m900033", page = "swipe.user_profile", action = "window.send_like_popup")

    void showSendLikePopup(@MapParam Map<String, String> map);

    @ClickEvent(requireId = "m900153", page = "swipe.fiftyfirst_user", action = "content.lock_icon")
    void logLockIcon();

    /**
     * Superlike click on page standout.user_profile; TrackEventApi has the same action for the
     * liked and skip lists.
     */
    @ClickEvent(requireId = "m900193", page = "standout.user_profile", action = "content.superlike_button")
    void logSuperlikeStandout(@MapParam Map<String, String> map);

    @ClickEvent(requireId = "m900037", page = "swipe.user_profile", action = "content.rewatch_button")
    void logRewatchButton();

    /**
     * Rank label click on the swipe profile; TrackEventApi records the same action for the
     * liked-me, liked and skip lists.
     */
    @ClickEvent(requireId = "m900151", page = "swipe.user_profile", action = "top.rank_label")
    void logRankLabelSwipe(@MapParam Map<String, String> map);
}
