package app.like;

import lordazo.annotation.ClickEvent;
import lordazo.annotation.ExposureTrack;
import lordazo.annotation.MapParam;

import java.util.Map;

/** Tracking points of the received likes (list cards and the match detail), sent through ServiceRouter. */
public interface LikeMeTracker {
    @ExposureTrack(requireId = "m900039", page = "likeme.user_list", action = "content.profile_card")
    void profileCardTrack(@MapParam Map<String, ?> map);

    @ExposureTrack(requireId = "m900040", page = "likeme.user_profile", action = "content.like_detail")
    void logDetailShow(@MapParam Map<String, ?> map);

    @ClickEvent(requireId = "m900041", page = "likeme.user_profile", action = "content.match_button")
    void logMatchClick(@MapParam Map<String, ?> map);
}
