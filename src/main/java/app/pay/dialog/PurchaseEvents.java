/*
 * Declares analytics event calls for purchase and profile screens without implementing them. Each
 * method carries a click or exposure annotation giving a page, an action and a required id, and
 * all but one receive a string map marked as the event's parameter map. A method's event is
 * identified by its annotation values rather than by its name.
 */
package app.pay.dialog;

import lordazo.annotation.ClickEvent;
import lordazo.annotation.ExposureTrack;
import lordazo.annotation.MapParam;

import java.util.Map;

public interface PurchaseEvents {
    /**
     * Pay confirm clicks use the same action string across several purchase pages (like, member
     * buy, superlike, exposure buy) and are told apart by page and id.
     */
    @ClickEvent(page = "purchase.like", action = "content.pay_confirm_button", requireId = "m900207")
    void payConfirmLike(@MapParam Map<String, String> params);

    @ClickEvent(page = "purchase.member_buy", action = "content.pay_confirm_button", requireId = "m900150")
    void payConfirmMemberBuy(@MapParam Map<String, String> params);

    @ExposureTrack(page = "purchase.superlike", action = "window.pay_success_popup", requireId = "m900133")
    void paySuccessPopupSuperlike(@MapParam Map<String, String> params);

    @ClickEvent(page = "aboutme.navigation", action = "content.activity_entrance", requireId = "m900160")
    void activityEntranceAboutme(@MapParam Map<String, String> params);

    @ClickEvent(page = "purchase.member_intro", action = "content.goto_pay_button", requireId = "m900148")
    void gotoPayMemberIntro(@MapParam Map<String, String> params);

    @ClickEvent(page = "aboutme.navigation", action = "content.member_card", requireId = "m900159")
    void memberCardAboutme(@MapParam Map<String, String> params);

    /**
     * Shares its page and action with sendSuperlikeButtonProfile below; the two differ only in
     * being an exposure rather than a click and in their ids.
     */
    @ExposureTrack(page = "swipe.user_profile", action = "window.send_superlike_button", requireId = "m900119")
    void sendSuperlikeProfile(@MapParam Map<String, String> params);

    /**
     * Same page as activityEntranceAboutme, but with a distinct red-dot action and id.
     */
    @ClickEvent(page = "aboutme.navigation", action = "content.activity_entrance_reddot", requireId = "m900172")
    void activityEntranceRedDot(@MapParam Map<String, String> params);

    /**
     * Takes no parameter map and is declared as a click event on the renew button.
     */
    @ClickEvent(page = "purchase.exposure_valid", action = "content.renew_button", requireId = "m900177")
    void renewButtonExposure();

    @ClickEvent(page = "purchase.superlike", action = "content.pay_confirm_button", requireId = "m900132")
    void payConfirmSuperlike(@MapParam Map<String, String> params);

    /**
     * Exposure counterpart of superlikeEntranceClick, with the same page and action but a
     * different annotation and id.
     */
    @ExposureTrack(page = "aboutme.navigation", action = "top.superlike_entrance", requireId = "m900128")
    void superlikeEntranceExposure(@MapParam Map<String, String> params);

    @ExposureTrack(page = "purchase.superlike", action = "window.pay_fail_popup", requireId = "m900134")
    void payFailPopupSuperlike(@MapParam Map<String, String> params);

    @ClickEvent(page = "swipe.user_profile", action = "window.send_superlike_button", requireId = "m900120")
    void sendSuperlikeButtonProfile(@MapParam Map<String, String> params);

    @ClickEvent(page = "purchase.exposure_buy", action = "content.pay_confirm_button", requireId = "m900175")
    void payConfirmExposureBuy(@MapParam Map<String, String> params);

    @ClickEvent(page = "aboutme.navigation", action = "content.verify_entrance", requireId = "m900161")
    void verifyEntranceAboutme(@MapParam Map<String, String> params);

    @ClickEvent(page = "aboutme.navigation", action = "top.superlike_entrance", requireId = "m900129")
    void superlikeEntranceClick(@MapParam Map<String, String> params);
}
