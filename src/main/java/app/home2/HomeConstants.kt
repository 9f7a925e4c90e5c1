/*
 * Holds the string keys, scheme links, base web addresses, list and popup state codes, request
 * codes and timing values used by the home, like and message screens. All of them live in a
 * companion object as compile-time constants, so callers read them without creating an instance.
 * The four functions at the end build per-account keys by joining the current user id from
 * UserManager, a hyphen and a private suffix. They read the user id on each call, so a key built
 * before an account switch still names the earlier account.
 */
package app.home2

import com.pelrotia.lovesnail.ui.login.UserManager

/**
 * The class declares no instance members, so every use goes through the companion object.
 */
class HomeConstants {

    companion object {
        const val HOME_PROFILE_URI = "home_profile_uri"
        const val HOME_SHOW_NOTICE = "home_show_notice"
        const val DISPLAY_FEEDBACK = "display_feedback"
        const val DISPLAY_SHARE_ME_FRAGMENT = "display_share_me_fragment"

        const val KEY_VERIFY_CENTER_ENTRY = "verify_center_entry"
        const val KEY_SHOW_RECOMMEND_BROKEN_TOP_TIPS = "show_recommend_broken_top_tips"

        const val LIKE_RECENTLY_ACTIV_TAB = "recently_active"

        // 心数恢复时间
        const val LIKE_REFRESH_INTERVAL = "like_refresh_interval"

        // 心数
        const val HAS_REMAIN_LIKE = "has_remain_like"

        // 超级喜欢回显
        const val SUPER_LIKE_HOME_UI = "super_like_home_ui"

        /**
         * These authentication keys are camelCase, unlike most keys here, and any lookup must
         * match that exact spelling and case.
         */
        const val ZODIAC_AUTH = "zodiacAuth"
        const val AGE_AUTH = "ageAuth"
        const val CONSTELLATION_AUTH = "constellationAuth"
        const val REAL_NAME_AUTH = "realNameAuth"
        const val GENDER_AUTH = "genderAuth"
        const val DEGREE_AUTH = "degreeAuth"
        const val HOMETOWN_AUTH = "hometownAuth"
        const val SCHOOL_AUTH = "schoolAuth"
        const val NUM_HIDE_MATCH_INTRO = "numHideMatchIntro"
        const val SHOW_INTRO_POPUP_NUM_STEP4 = "showIntroPopupNumStep4"

        const val PUSH_GOTO = "push_goto"

        /**
         * URL_ADD_FLASHPOINT is this scheme plus the query "?action=addFlashPoint", so a handler
         * that only checks the prefix treats both links as the edit-profile link.
         */
        const val SCHEME_EDIT_PROFILE = "snailapp://editProfile"

        const val URL_ADD_FLASHPOINT = "snailapp://editProfile?action=addFlashPoint"

        const val SCHEME_GOTO_MARKET = "snailapp://gotoMarket"

        /** 用户类型是否为默认推荐用户 */
        const val RECOMMEND_DEFAULT = "default"

        /**
         * The four message-list states use the distinct values 1 to 4, so a single when branch can
         * tell them apart.
         */
        const val MSG_LIST_NORMAL = 1

        const val MSG_LIST_EMPTY = 2

        const val MSG_LIST_END = 3

        const val MSG_LIST_FOOTER = 4

        const val RECOMMEND_NEW_USER = "new_user"

        const val RECOMMEND_TODAY_ACTIVE = "today_active"

        /**
         * RECOMMEND_SAME_CITY below has the same value "same_city", so a comparison against either
         * constant also matches the other.
         */
        const val LIKE_SAME_CITY_TAB = "same_city"

        const val KEY_CLOSE_MOMENT_TAB = "key_close_moment_tab"

        const val KEY_CLOSE_GREAT_TAB = "key_close_great_tab"

        const val USER_INFO_FILE = "user_info_file"

        const val FROM = "from"

        /**
         * 点击喜欢枚举
         */
        const val CLICK_LIKE_ENUMERATE = "click_like_enumerate"

        /**
         * 点击喜欢时间
         */
        const val CLICK_LIKE_CURRENT_TIME  ="click_like_current_time"

        const val MAX_LIKED_COUNT_RESET_TIME = "max_liked_count_reset_time"

        const val TODAY_LIKE_COUNT_TOTAL = "user_today_like_count_total"

        const val TODAY_REMAIN_LIKE_COUNT = "user_today_remain_like_count"

        const val KEY_REFRESH_TIME_INTERVAL = "home_auto_refresh"

        const val READ_CONFIRM2 = 1

        const val KEY_TOAST_MSG_CAN_SEND_PIC = "key_can_send_pic"

        const val LIKE_WAIT_TOAST_COUNT= "like_wait_toast_count"

        const val CHAT_FREEZE_POPUP = "freezePopup"

        const val CHAT_FREEZE_SHOW_COUNT = "freezeShowCount"

        /**
         * Popup states run from 0 to 4 and share values with the MSG_LIST states above. A value
         * must be checked only against the set it came from, because MSG_LIST_NORMAL and
         * MSG_LIST_POP_UP_NORMAL are both 1.
         */
        const val MSG_LIST_POP_UP_NORMAL_LOGOFF = 0

        const val MSG_LIST_POP_UP_NORMAL = 1

        const val MSG_LIST_POP_UP_INVALID = 2

        const val MSG_LIST_POP_UP_INVALID_LOGOFF = 3

        const val MSG_LIST_POP_UP_INVALID_CANCELMATCH = 4

        /**
         * This suffix is private, so other code can reach it only through
         * showIntroPopupNumStep1Key, which always adds the user id prefix. END_SERVICE,
         * KEY_SP_MARRY_TIP and PREF_MSG_CAN_SEND_PIC follow the same rule.
         */
        private const val SHOW_INTRO_POPUP_NUM_STEP1 = "showIntroPopupNumStep1"

        /**
         * 推荐页自动刷新时间，默认为300000ms ，即：5分钟
         */
        const val HOME_REFRESH_INTERVAL = 300000

        const val USER_LIKE_ICON = "user_like_icon"

        const val BACKGROUND_SWITCH = "background_switch"

        /**
         * The colour string is in #AARRGGBB form: alpha 0x0A, which is 10 out of 255, over black,
         * so it gives a very faint shadow.
         */
        const val SHADOW_COLOR = "#0A000000"

        const val INIT_LIVE = "initLive"

        const val USER_TAG = "user_tag"

        const val EXPOSE_EXCHANGE_TIME = "expose_exchange_time"

        const val RECOMMEND_BEYOND_PREF = "recommend_beyond_pref"

        const val STATUS_USER_HIDE_INT = "userHideStatusInt"

        const val DAILY_RECOMMEND_LIMIT_COUNT = "user_daily_recommend_limit_count"

        const val IS_NEW_USER = "is_new_user"

        const val KEY_SMALL_IMAGE_FORMAT = "small_image_format"

        const val LIKE_PREFERENCE_MATCHING_TAB = "preference_matching"

        const val DETAIL_USER_ID = "detail_user_id"

        const val KEY_DELAY_SHOW_PAGE_POPUP = "delay_show_page_popup"

        // 用户资料完美度提升
        const val KEY_HOME_PROFILE_USER_COMPLETE_COUNT = "profile_user_complete_count"
        const val KEY_HOME_PROFILE_USER_COMPLETE_TOAST = "profile_user_complete_toast"

        // 聊天中的冷战期
        const val CHAT_INACTIVE_TERM = "chatInactiveTerm"
        const val CHAT_INACTIVE_TEXT = "chatInactiveText"

        // 用户类型是同城时
        const val RECOMMEND_SAME_CITY = "same_city"

        // 无效的消息内容
        const val MSG_LIST_INVALID_FEATURE = "msg_list_invalid_feature"

        // 消息列表
        const val MSG_CHAT_SINGLE_TAG = "msg_chat_page"
        const val PUSH_USER_ID = "userID"

        const val ERROR_NETWORK_TIP = "网络异常，请稍后重试"

        const val LIKE_TAB_IS_DEFAULT = "like_tab_is_default"

        const val PUSH_INDEX = "index"

        /**
         * The request code and the two result codes have different values, so a result handler can
         * tell the message-screen return apart from the me-page refresh.
         */
        const val MSG_ACT_REQUEST_CODE = 111

        const val MSG_ACT_RESULT_CODE = 0XC9

        const val MEFRAG_REFRESHCODE = 0XCA

        /**
         * Both durations are Long literals, so they pass straight to Long duration parameters. The
         * super-like value is 800 larger than ANIM_TIME.
         */
        const val ANIM_TIME = 1000L

        const val SUPER_LIKE_ANIM_TIME = 1800L

        const val LIKE_FIRST_CARD_READ_UID = "like_first_card_read_uid"

        const val KEY_NEW_USER_LIKE_EMPTY = "user_new_like_empty"

        const val KEY_LIKE_MESSAGE_TIPS = "like_message_tips"

        const val USER_SILENCE = "userSilence"

        const val USER_LOG_OFF = "userLogOff"

        const val RECOMMEND = "recommend"

        const val SKIP = "skip"

        const val CHAT_TAG = "chatTag"

        /**
         * Both base addresses end with a slash, so a relative path can be appended directly
         * without adding a separator.
         */
        const val MK_BASE_URL = "https://m.webapp.example/lovesnail/mk/v-/4.x/"

        // 是否展示我的tab主页tab点击红点
        const val ME_TAB = "meTab"

        const val PUSH_NOTIFY = "push_notify"

        const val PUSH_BUSI = "push_busi"

        const val MK_EDIT_BASE_URL: String = "https://m.webapp.example/lovesnail/love-snail-edit/v-/5.x/"

        const val KEY_NEW_USER_LIKE_LEAD = "new_user_like_lead"

        const val TRANSITION_NAME_USER_IMAGE = "transition_user_image"

        // 首页推荐语
        const val TRANSITION_NAME_USER_DESCRIPTION = "transition_user_description"

        // 音频
        const val TRANSITION_NAME_USER_AUDIO = "transition_user_audio"

        // 视频
        const val TRANSITION_NAME_USER_VIDEO = "transition_user_video"

        // 金框照片
        const val TRANSITION_NAME_USER_LIKE_ICON = "transition_user_like_icon"

        /**
         * This value equals RECOMMEND_DEFAULT, so a tab id and a recommend user type that are both
         * "default" compare equal.
         */
        const val LIKE_DEFAULT_TAB = "default"

        private const val END_SERVICE = "end_service"

        const val KEY_SP_SHOW_END_DIALOG = "key_show_end_dialog"

        private const val KEY_SP_MARRY_TIP = "key_marry_tip"

        const val SHOW_EndDIALOG_TIME = 1723690800000L

        // 存储聊天后还可以发的图片数量
        private const val PREF_MSG_CAN_SEND_PIC = "file_can_send_pic"

        const val CONFIRM_TIP_UNREAD = "confirm_tip_unread"

        const val READ_CONFIRM4 = 16

        const val KEY_SHOW_EXPIRED_LIKE_DLG = "show_expired_like_dlg"

        // intro提示
        const val KEY_HAVE_SHOW_LIKE_LEAD = "have_show_like_lead"
        const val KEY_HAVE_SHOW_PREFERENCE_LEAD = "have_show_preference_lead"
        const val KEY_HAVE_EDIT_PREFERENCE = "have_edit_preference"
        const val KEY_PREFERENCE_LEAD_COUNT = "preference_lead_count"

        const val KEY_DISLIKE_TIPS_COUNT = "dislike_tips_count"

        const val FIRST_CLICK_SUPER_LIKE_FLAG = "first_click_super_like_flag"

        // 我的，点击小心心弹窗快捷开关
        const val POPUP_TYPE = "popup_type"
        const val CHAT_OTHER_ID = "chatWith"
        const val MOMENT_LIKED_ME = "momentLikedMe"
        const val KEY_SVIP_BUY_FIRST = "key_svip_buy_first"

        const val ME_ACTIVITY = "me_activity_list"

        /**
         * Example: with user id "42", this returns "42-key_marry_tip". Two accounts on one device
         * therefore keep separate values.
         */
        fun keySpMarryTip(): String {
            return UserManager.getInstance().userId + "-${KEY_SP_MARRY_TIP}"
        }

        /**
         * 记录当前用户最新的showIntroPopupNumStep1
         */
        fun showIntroPopupNumStep1Key(): String {
            return UserManager.getInstance().userId + "-${SHOW_INTRO_POPUP_NUM_STEP1}"
        }

        /**
         * The result follows the same "<userId>-end_service" pattern as keySpMarryTip, so it holds
         * one value for each account.
         */
        fun endServiceWithUserid(): String {
            return UserManager.getInstance().userId + "-${END_SERVICE}"
        }

        /**
         * The result has the form "<userId>-file_can_send_pic", which keeps the allowance of
         * pictures left to send separate for each account.
         */
        fun prefCanSendPicWithUserid(): String {
            return UserManager.getInstance().userId + "-${PREF_MSG_CAN_SEND_PIC}"
        }
    }
}
