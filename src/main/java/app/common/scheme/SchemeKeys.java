/*
 * Action names that SchemeManager.registerActions uses as keys, each paired there with its own
 * SchemeAction handler in SchemeDoFactory.
 */
package app.common.scheme;

public class SchemeKeys {
    /**
     * All fourteen values are distinct, and each one is registered once in registerActions.
     * Changing a value changes the key its handler is registered under.
     */
    public static final String ACTION_GOTO_MK = "gotoMK";
    public static final String ACTION_EDIT_PROFILE = "editProfile";
    public static final String ACTION_BUY_SUPER_LIKE = "buySuperLike";
    public static final String ACTION_BUY_BOOST = "buyBoost";
    public static final String ACTION_BUY_MEMBER = "buyMember";
    public static final String ACTION_MY_LIKED = "myLiked";
    public static final String ACTION_WHO_LIKED_ME = "whoLikedMe";
    public static final String ACTION_MEMBER_PRODUCT_PAGE = "memberProductPage";
    public static final String ACTION_SUPER_EXPOSURE = "superExposure";
    public static final String ACTION_BUY_LIKE = "buyLike";
    public static final String ACTION_LOVE_PREFERENCES = "lovePreferences";
    public static final String ACTION_SKIP_PERSON_LIST = "skipPersonList";
    public static final String ACTION_OPEN_WX_CUSTOMER_SERVICE = "openWxCustomerService";
    public static final String ACTION_SHARE_LINK_TO_WX_SESSION = "shareLinkToWXSession";
}
