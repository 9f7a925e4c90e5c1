/*
 * Declares the tracking points of one recommend-list page as annotated interface methods. Each
 * method takes only the caller's map, marked @MapParam, and the annotations carry requireId, page
 * and action for the event.
 */
package app.tracking.standout;

import lordazo.annotation.ClickEvent;
import lordazo.annotation.ExposureTrack;
import lordazo.annotation.MapParam;

import java.util.Map;

/** Tracking points of the standout (精选) tab, sent through ServiceRouter like the other point APIs. */
public interface StandoutTracker {
    /**
     * Exposure point for a user card; it shares the page string with the four others, so action
     * and requireId are what tell them apart.
     */
    @ExposureTrack(requireId = "m900191", page = "standout.recommend_list", action = "content.user_card")
    void userCardTrack(@MapParam Map<String, ?> map);

    /**
     * One of the two click points; the other three are exposures.
     */
    @ClickEvent(requireId = "m900186", page = "standout.recommend_list", action = "top.superlike_entrance")
    void superlikeEntranceTrack(@MapParam Map<String, ?> map);

    @ExposureTrack(requireId = "m900187", page = "standout.recommend_list", action = "content.member_guide")
    void memberGuideTrack(@MapParam Map<String, ?> map);

    /**
     * Pairs with memberGuideTrack: the guide's exposure and its button click use separate ids and
     * actions.
     */
    @ClickEvent(requireId = "m900188", page = "standout.recommend_list", action = "content.member_guide_button")
    void memberGuideConfirmTrack(@MapParam Map<String, ?> map);

    @ExposureTrack(requireId = "m900194", page = "standout.recommend_list", action = "content.no_recommend")
    void noRecommendTrack(@MapParam Map<String, ?> map);
}
