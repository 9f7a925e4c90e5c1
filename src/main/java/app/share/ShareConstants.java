/*
 * Collects string identifiers and int codes for sharing. These include service names, media types,
 * request codes and extra keys. They also include action values for external share targets and for
 * feed, follow and menu items. In-app targets sit in a nested interface. The values are plain
 * constants, so changing one changes what every user of that constant sends or matches.
 */
package app.share;

public interface ShareConstants {

    //WebService
    public static final String PAGING_SERVICE = "paging_service";
    /**
     * Service names grouped with PAGING_SERVICE under the WebService heading; only names are
     * defined here, nothing builds a request from them.
     */
    public static final String FRIEND_PLAYING = "friend_playing";
    public static final String GENERALIZE_FOLLOWER = "generalize_follower";
    public static final String FORWARD_FEED = "forward_feed";
    public static final String SHARE_FRIENDS = "share_friends";



    //share type
    public static final String WEB = "web";
    /**
     * Media-type values for a share, alongside WEB above.
     */
    public static final String VIDEO = "video";
    public static final String MUSIC = "music";
    public static final String IMAGE = "image";


    /**
     * Two consecutive request codes; they must stay distinct from each other so a returned result
     * can be told apart by its code.
     */
    public static final int REQUEST_SHARE = 3000;
    public static final int REQUEST_LOGIN = 3001;

    /**
     * Keys for data handed along with a share; KEY_SHARE_PARAM here and KEY_SHARE_DATA further
     * down are separate keys with different values.
     */
    public static final String KEY_FROM_TYPE = "from_type";
    public static final String KEY_WEB_CALLBACK_TYPE = "key_type_web_callback";
    public static final String KEY_SHARE_PARAM = "key_share_param";

    /**
     * 分享到手机QQ
     */
    public static final String QQ = "qq";

    /**
     * 分享到QQ空间
     */
    public static final String QZONE = "qzone";

    /**
     * 分享到微信好友
     */
    public static final String WEIXIN_FRIEND = "weixin_friend";

    /**
     * 分享到微信朋友圈
     */
    public static final String WEIXIN = "weixin";

    /**
     * 在浏览器中打开
     */
    public static final String BROWSER = "browser";

    /**
     * 分享到动态
     */
    public static final String APP_FEED = "momo_feed";

    /**
     * 分享到联系人
     */
    public static final String APP_CONTACTS = "momo_contacts";

    /**
     * 分享到支付宝好友
     */
    public static final String ALIPAY_FRIEND = "alipay_friend";

    /**
     * 分享到人人网
     */
    public static final String RENREN = "renren";

    /**
     * 举报
     */
    public static final String REPORT = "report";

    /**
     * 不感兴趣
     */
    public static final String NOT_INTERESTED = "not_intersted";
    /**
     * 清除历史
     */
    public static final String CLEAR_HISTORY = "clear_history";

    /**
     * 分享KEY
     */
    public static final String KEY_SHARE_DATA = "key_share_data";

    /*************************新版分享******************************************/
    /**
     * 不再关注他的动态
     */
    public static final String NOT_WATCH_FEED = "not_watch_feed";

    /**
     * 关注
     */
    public static final String FOLLOW = "follow";

    /**
     * 取消关注
     */
    public static final String NOT_FOLLOW = "not_follow";

    /**
     * TA只看我
     */
    public static final String OWNER_WATCH = "owner_watch";

    /**
     * 发表新鲜事
     */
    public static final String PUBLIC_FEED = "public_feed";

    /**
     * 删除
     */
    public static final String DELETE = "delete";

    /**
     * 置顶
     */
    public static final String SET_TOP = "set_top";

    /**
     * 取消置顶
     */
    public static final String CANCEL_SET_TOP = "cancel_set_top";

    /**
     * 保存相册
     */
    public static final String SAVE_PHOTO = "save_photo";

    /**
     * 屏蔽广告
     */
    public static final String SHIELD_AD = "shield_ad";

    /**
     * 仅自己可见的动态
     */
    public static final String SELF_FEED = "self_feed";

    /**
     * 通知ta关注
     */
    public static final String NOTICE_FOLLOWER = "notice_follower";

    /**
     * 打电话
     */
    public static final String CALL_FOLLOWER = "call_follower";

    /**
     * Targets inside the app itself (friend, group, discussion), kept apart from the external
     * targets above; their values share the "momo_" prefix with APP_FEED and APP_CONTACTS.
     */
    public static interface InAppShareTargets {

        /**
         * 分享到好友
         */
        public static final String APP_FRIEND = "momo_friend";

        /**
         * 分享到群
         */
        public static final String APP_GROUP = "momo_group";

        /**
         * 分享到讨论组
         */
        public static final String APP_DISCUSS = "momo_discuss";

    }
}
