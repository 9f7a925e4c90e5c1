/*
 * Declares more tracking events as annotated methods with no bodies, grouped by list page: the
 * liked-me, liked, like-me, message and skip lists, plus one profile card click. Each uses
 * @ClickEvent or @ExposureTrack with a requireId, page and action. Methods that take a @MapParam
 * map carry extra parameters that callers build.
 */
package app.tracking.event;

import lordazo.annotation.ClickEvent;
import lordazo.annotation.ExposureTrack;
import lordazo.annotation.MapParam;

import java.util.Map;

public interface TrackEventApi {

    /**
     * Liked-me list: rank label, picture and unlock clicks, m900169 to m900171.
     */
    @ClickEvent(requireId = "m900169", page = "aboutme.likedme_list", action = "top.rank_label")
    void logRankLabelLikedMe(@MapParam Map<String, String> map);
    @ClickEvent(requireId = "m900170", page = "aboutme.likedme_list", action = "content.user_picture")
    void logUserPictureLikedMe(@MapParam Map<String, String> map);
    @ClickEvent(requireId = "m900171", page = "aboutme.likedme_list", action = "content.unlock_button")
    void logUnlockLikedMe();

    /**
     * The liked list repeats that set and adds a superlike click.
     */
    @ClickEvent(requireId = "m900164", page = "aboutme.liked_list", action = "top.rank_label")
    void logRankLabelLiked(@MapParam Map<String, String> map);
    @ClickEvent(requireId = "m900165", page = "aboutme.liked_list", action = "content.user_picture")
    void logUserPictureLiked(@MapParam Map<String, String> map);
    @ClickEvent(requireId = "m900166", page = "aboutme.liked_list", action = "content.superlike_button")
    void logSuperlikeLiked();
    @ClickEvent(requireId = "m900167", page = "aboutme.liked_list", action = "content.unlock_button")
    void logUnlockLiked();
    /**
     * For content.exposure_entrance, click and exposure events come in pairs per page with
     * adjacent requireIds, the click one higher, as 179 and 178 here and 181 and 180 below.
     */
    @ClickEvent(requireId = "m900179", page = "likeme.user_list", action = "content.exposure_entrance")
    void logExposureLikeMeUserList(@MapParam Map<String, String> map);
    @ExposureTrack(requireId = "m900178", page = "likeme.user_list", action = "content.exposure_entrance")
    void logExposureLikeMeUserListEntry(@MapParam Map<String, String> map);
    @ClickEvent(requireId = "m900181", page = "msg.message_list", action = "content.exposure_entrance")
    void logExposureMessageList(@MapParam Map<String, String> map);
    @ExposureTrack(requireId = "m900180", page = "msg.message_list", action = "content.exposure_entrance")
    void logExposureMessageListEntry(@MapParam Map<String, String> map);

    /**
     * The skip list has rank label, picture and superlike clicks but no unlock click.
     */
    @ClickEvent(requireId = "m900183", page = "aboutme.skip_list", action = "top.rank_label")
    void logRankLabelSkip(@MapParam Map<String, String> map);
    /**
     * Unlike the liked-me and liked lists, the skip list's picture click takes no map.
     */
    @ClickEvent(requireId = "m900184", page = "aboutme.skip_list", action = "content.user_picture")
    void logUserPictureSkip();
    @ClickEvent(requireId = "m900185", page = "aboutme.skip_list", action = "content.superlike_button")
    void logSuperlikeSkip();

    // A tap on a card row of a profile detail (stops its media).
    @ClickEvent(requireId = "m900043", page = "swipe.user_profile", action = "content.user_card")
    void onUserCardClick();
}
