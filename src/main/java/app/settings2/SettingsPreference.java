package app.settings2;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.talvetra.framework.storage.kv.KV;
import com.talvetra.moarch.account.AccountUser;
import com.talvetra.momo.discuss.bean.DiscussPreference;

import androidx.annotation.NonNull;

import app.device5.StringUtils;
import app.device5.context.AppContext;
import app.device.util.DateUtil;
import account.store.AccountManagerHolder;
import app.util.StringUtil;

import java.util.Date;
import java.util.HashMap;

/**
 * 按当前用户读写的设置项
 */
@Deprecated
public class SettingsPreference {
    /**
     * Holds the combined "start-end" text written by setMuteTime, for example "22-8" for start 22
     * and end 8.
     */
    private static final String MUTE_TIME_KEY = "mutetime";
    @Deprecated
    private static final String SOUND_KEY = "sound";
    @Deprecated
    private static final String VIBRATE_KEY = "vibrate";
    @Deprecated
    private static final String OPEN_MUTE_TIME_KEY = "open_mutetime";

    public static final String MSG_ROAMING_FORMEMBER_KEY = "msg_roaming_formember";
    public static final String LOCATION_MODE_KEY = "location_mode";
    public static final String MOMO_ALERT_FLAGS_KEY = "momo_alert_flags";
    public static final String MOMO_GSEARCH_HISTORY_KEY = "momo_gsearch_history";

    public static final String SHOW_DISTANCE_LIMIT_KEY = "show_distance_limit";
    public static final String SHOW_DISTANCE_FRIENDS_KEY = "show_distance_friends";
    @Deprecated
    public static final String KEY_VAS_RING = "KEY_VAS_RING";

    private static final String SHOW_MSG_CONTENT_KEY = "is_show_msg_content";


    /**
     * 所属哪个用户的
     */
    private String name = null;
    /**
     * Used only to build DiscussPreference objects and in toString; the KV calls do not take it.
     */
    private Context context = null;
    /**
     * Lazily filled by getDiscussPreference so repeated calls with one discuss id share a single
     * instance for the life of this object.
     */
    private HashMap<String, DiscussPreference> discussPreferences = new HashMap<>();


    private static final String NOTIFY_LIVE_HI_KEY = "is_notify_live_hi";
    public static final String NOTIFY_GROUPNOTICE_KEY = "notify_groupnotice";

    private static final String NOTIFY_EVENT_KEY = "notify_event";
    public static final String NOTIFY_FORUMCOMMENT_KEY = "notify_forumcomment";
    public static final String NOTIFY_STRANGER_KEY = "notify_stranger";

    @Deprecated
    private static final String START_MUTE_TIME_KEY = "start_mutetime";

    private static final String NOTIFY_TIEBA_KEY = "notify_tieba";
    private static final String NOTIFY_VIDEOSHARE_KEY = "notify_videoshare";


    private static final String NOTIFY_COMMERCE_STORE_KEY = "notify_commerce_store";
    private static final String NOTIFY_COMMERCE_USER_KEY = "notify_commerce_user";


    public static final String NOTIFY_MYCOMMENT_KEY = "notify_mycomment";

    public static final String LASTTIME_HIDELIST_KEY = "lasttime_hidelist";

    public static final String LASTTIME_HIDELIST_SUCCESS_KEY = "lasttime_hidelist_success";

    public static final String BOTHLIST_VERSION_KEY = "bothlist_version";

    /**
     * 社区绑定新浪微博
     */
    public static final String KEY_COMMUNITY_NO_SINA = "key_communtyno_sina";

    /**
     * 社区绑定人人网
     */
    public static final String KEY_COMMUNITY_NO_RENREN = "key_communtyno_renren";

    /**
     * 社区绑定腾讯微博
     */
    public static final String KEY_COMMUNITY_NO_TX = "key_communtyno_tx";

    public static final String KEY_TIEBA_AGREE_PROTOCOL = "key_tieba_agree_protocol";

    public static final String KEY_FEED_HIDDEN_TIP = "key_feed_hidden_tip";


    public static final String KEY_CHATMENU_NEW = "key_chatmenu_new";

    /**
     * 用户体重数据更新时间
     */
    public static final String KEY_USER_WEIGHT_UPDATE_TIME = "key_userweightupdatetime";

    /**
     * 体重数据获取标记
     */
    public static final String KEY_FIRST_GET_USER_WEIGHT = "KEY_FIRST_GET_USER_WEIGHT";

    /**
     * 消息页直播通道提示
     */
    public static final String KEY_LIVE_HI_SESSION_LIST_TIP = "key_livehisessionlisttip";

    public static final String KEY_STICKER_TIP_SHOW = "key_sticker_tip_show";


    public static final String KEY_NEWYEAR_PART_ID = "key_newyear_partid";
    public static final String KEY_NEWYEAR_SHOW = "key_newyear_show";
    public static final String KEY_FEED_COMMENT_PHP_REFRESH = "key_feed_comment_php_refresh";

    public static final String KEY_JOB_HOT_TAG = "KEY_JOB_HOTTAG";

    public static final String KEY_CIRCLE_INDUSTRY = "KEY_CIRCUL_INDUSTRY";
    public static final String KEY_CIRCLE_HOMETOWN = "KEY_CIRCUL_HOMETOWN";
    public static final String KEY_CIRCLE_WORKPLACE = "KEY_CIRCUL_WORKPLACE";
    public static final String KEY_CIRCLE_LIVEPLACE = "KEY_CIRCUL_LIVEPLACE";
    public static final String KEY_CIRCLE_SCHOOL = "KEY_CIRCUL_SCHOOL";
    public static final String KEY_CIRCLE_INTEREST = "KEY_CIRCUL_INTEREST";

    public static final String KEY_CIRCLE_INDUSTRY_BLUE = "KEY_CIRCUL_INDUSTRY_BLUE";
    public static final String KEY_CIRCLE_HOMETOWN_BLUE = "KEY_CIRCUL_HOMETOWN_BLUE";
    public static final String KEY_CIRCLE_WORKPLACE_BLUE = "KEY_CIRCUL_WORKPLACE_BLUE";
    public static final String KEY_CIRCLE_LIVEPLACE_BLUE = "KEY_CIRCUL_LIVEPLACE_BLUE";
    public static final String KEY_CIRCLE_SCHOOL_BLUE = "KEY_CIRCUL_SCHOOL_BLUE";
    public static final String KEY_CIRCLE_INTEREST_BLUE = "KEY_CIRCUL_INTEREST_BLUE";

    public static final String KEY_CIRCLE_INDUSTRY_TEXT = "KEY_CIRCUL_INDUSTRY_TEXT";
    public static final String KEY_CIRCLE_HOMETOWN_TEXT = "KEY_CIRCUL_HOMETOWN_TEXT";
    public static final String KEY_CIRCLE_WORKPLACE_TEXT = "KEY_CIRCUL_WORKPLACE_TEXT";
    public static final String KEY_CIRCLE_LIVEPLACE_TEXT = "KEY_CIRCUL_LIVEPLACE_TEXT";
    public static final String KEY_CIRCLE_SCHOOL_TEXT = "KEY_CIRCUL_SCHOOL_TEXT";
    public static final String KEY_CIRCLE_INTEREST_TEXT = "KEY_CIRCUL_INTEREST_TEXT";

    public static final String DECORATE_UPDATE_TIME_KEY = "decorate_update_time";
    public static final String GIFTSHOP_UPDATE_TIME_KEY = "giftshop_update_time";
    public static final String SHOP_UPDATE_TIME_KEY = "shop_update_time";

    public static final String KEY_ISNEED_SHOW_FEED_TIP = "KEY_ISNEED_SHOW_FEED_TIP";

    public static final String MOMO_SERVER_LOCATE_COUNT_KEY = "momo_server_locate_count";
    public static final String GOOGLE_SERVER_LOCATE_COUNT_KEY = "location_google_server_locate_count";
    public static final String KEY_IS_HTTPLOCATE_FROM_GOOGLE = "key_is_httplocate_from_google";

    public static final int OPTION_ZERO = 0;
    public static final int OPTION_ONE = 1;
    public static final int OPTION_TWO = 2;

    public static final int CHOICE_ZERO = 0;
    public static final int CHOICE_ONE = 1;
    public static final int CHOICE_TWO = 2;

    public static final String KEY_CONTACT_TAB_CONFIG = "key_contacttab_config";
    public static final String KEY_CONTACT_TAB_LASTINDEX = "key_contacttab_lastindex";
    public static final String KEY_IS_GOOGLE_FIRST = "key_is_google_first";
    public static final String KEY_NEARBY_TAB_CONFIG = "key_nearbytab_config";
    public static final String KEY_CHAT_HAS_SHOW_SPECIALFRIEND = "key_chat_has_show_specialfriend";

    public static final String LOCATE_ONLY_USE_GPS_KEY = "locate_only_use_gps";

    /**
     * Only stores the arguments; nothing is read or written until a getter or setter runs.
     */
    public SettingsPreference(Context context, String name) {
        this.name = name;
        this.context = context;
    }


    /**
     * Returns null when there is no current user. Otherwise it reuses the object kept on the
     * AccountUser and creates one named by the user id on the first call. The cast expects any
     * preference stored on the user to be a SettingsPreference.
     */
    public static SettingsPreference getCurrent() {
        AccountUser user = AccountManagerHolder.getAccountManager().getCurrentUser();
        SettingsPreference cf = null;
        if (user != null) {
            cf = (SettingsPreference) user.getPreference();
            if (null == cf) {
                cf = SettingsPreference.create(AppContext.getContext(), user.getId());
                user.setPreference(cf);
            }
        }
        return cf;
    }


    @NonNull
    public static String getSecurityInfo() {
        // With no logged-in user the prefix falls back to "public", so every logged-out caller
        // gets the same key.
        String userId = AccountManagerHolder.getAccountManager().getCurrentUserId();
        if (TextUtils.isEmpty(userId)) {
            userId = "public";
        }
        return StringUtil.concat(userId, "security_info");
    }

    public static String getTimes() {
        // Same fallback as getSecurityInfo, but the suffix is "times".
        String userId = AccountManagerHolder.getAccountManager().getCurrentUserId();
        if (TextUtils.isEmpty(userId)) {
            userId = "public";
        }
        return StringUtil.concat(userId, "times");
    }

    /**
     * Builds a new object on every call; the per-user reuse happens only in getCurrent.
     */
    public static SettingsPreference create(Context context, String name) {
        return new SettingsPreference(context, name);
    }

    public void setForumCommentNotify(boolean is) {
        // Read back by isForumCommentNotify, which returns true while nothing is stored.
        KV.putUserObject(NOTIFY_FORUMCOMMENT_KEY, is);
    }

    public void setGroupNoticeNotify(boolean is) {
        KV.putUserObject(NOTIFY_GROUPNOTICE_KEY, is);
    }

    public void setStrangerNotify(boolean is) {
        KV.putUserObject(NOTIFY_STRANGER_KEY, is);
    }


    public void setVideoShareNotify(boolean is) {
        KV.putUserObject(NOTIFY_VIDEOSHARE_KEY, is);
    }

    @Deprecated
    public void setOpenMuteTime(boolean is) {
        KV.putUserObject(OPEN_MUTE_TIME_KEY, is);
    }

    @Deprecated
    public void setSound(boolean is) {
        KV.putUserObject(SOUND_KEY, is);
    }

    @Deprecated
    public void setStartMuteTime(int mutetime) {
        KV.putUserObject(START_MUTE_TIME_KEY, mutetime);
    }


    @Deprecated
    public void setVibrate(boolean value) {
        KV.putUserObject(VIBRATE_KEY, value);
    }

    public void setLastHideListTime(Date date) {
        // A null date is ignored, so the previous stored time stays in place. The string format
        // must match what getLastHideListTime parses.
        if (date != null)
            KV.putUserObject(LASTTIME_HIDELIST_KEY, DateUtil.formatDateTimeCompactSeconds(date));
    }

    public void setLastHideListSuccessTime(Date date) {
        if (date != null)
            KV.putUserObject(LASTTIME_HIDELIST_SUCCESS_KEY, DateUtil.formatDateTimeCompactSeconds(date));
    }

    /**
     * Creates the DiscussPreference with this object's context on the first request for an id and
     * returns the cached one afterwards.
     */
    public DiscussPreference getDiscussPreference(String discussid) {
        DiscussPreference p = discussPreferences.get(discussid);
        if (p == null) {
            p = DiscussPreference.create(context, discussid);
            discussPreferences.put(discussid, p);
        }
        return p;
    }

    @Deprecated
    public Integer getEndMuteTime() {
        // Defaults to 8 when unset, the partner of the 22 default in getStartMuteTime.
        return KV.getUserInt(END_MUTE_TIME_KEY, 8);
    }


    public Date getLastHideListTime() {
        // The empty-string default means "never stored", which skips parsing and returns null.
        String time = KV.getUserString(LASTTIME_HIDELIST_KEY, "");
        try {
            // A string that fails to parse is swallowed by the empty catch, so callers get null
            // just as if nothing were stored.
            if (!StringUtils.isEmpty(time))
                return DateUtil.parseDateTimeCompact(time);
        } catch (Exception e) {
        }
        return null;
    }

    @Deprecated
    public Integer getStartMuteTime() {
        return KV.getUserInt(START_MUTE_TIME_KEY, 22);
    }


    /**
     * Expects epoch milliseconds as written by setDate.
     */
    public Date getDateOr(String key, Date defaultValue) {
        Date date = defaultValue;
        try {
            long time = KV.getUserLong(key, 0L);
            // A stored 0, which setDate(null) writes, counts as unset and returns defaultValue, as
            // does any exception thrown while reading.
            if (time > 0) {
                date = new Date(time);
            }
        } catch (Exception e) {
        }
        return date;
    }

    public boolean isMyCommentNotify() {
        return KV.getUserBoolean(NOTIFY_MYCOMMENT_KEY, true);
    }

    public boolean isEventNotify() {
        return KV.getUserBoolean(NOTIFY_EVENT_KEY, true);
    }

    public boolean isForumCommentNotify() {
        return KV.getUserBoolean(NOTIFY_FORUMCOMMENT_KEY, true);
    }

    public boolean isGroupNoticeNotify() {
        return KV.getUserBoolean(NOTIFY_GROUPNOTICE_KEY, true);
    }

    public boolean isLiveHiNotify() {
        return KV.getUserBoolean(NOTIFY_LIVE_HI_KEY, true);
    }

    public boolean isStrangerNotify() {
        return KV.getUserBoolean(NOTIFY_STRANGER_KEY, true);
    }


    public boolean isVideoShareNotify() {
        return KV.getUserBoolean(NOTIFY_VIDEOSHARE_KEY, true);
    }

    @Deprecated
    public boolean isOpenMuteTime() {
        return KV.getUserBoolean(OPEN_MUTE_TIME_KEY, false);
    }


    /**
     * Returns true unless a false value has been stored with setShowMsgContent.
     */
    public boolean isShowMsgContent() {
        return KV.getUserBoolean(SHOW_MSG_CONTENT_KEY, true);
    }

    @Deprecated
    public boolean isSound() {
        return KV.getUserBoolean(SOUND_KEY, true);

    }

    @Deprecated
    public boolean isVibrate() {
        // The default follows the system ringer vibrate setting, but a value stored with
        // setVibrate always takes precedence.
        AudioManager am = null;
        boolean defaultValue = true;
        try {
            am = (AudioManager) AppContext.getContext().getSystemService(Context.AUDIO_SERVICE);
            int mode = am.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER);
            // Any mode above 0 gives a default of true and mode 0 gives false.
            if (mode > 0) {
                defaultValue = true;
            } else {
                defaultValue = false;
            }
        } catch (Exception e) {
            // If the AudioManager lookup throws, the default stays at its initial true.
            MDLog.printErrStackTrace("momo", e);
        }
        return KV.getUserBoolean(VIBRATE_KEY, defaultValue);
    }

    @Override
    public String toString() {
        return StringUtil.newBuilder("Preference [name=").append(name).append(", context=").append(context).append("]").toString();
    }

    public void removeKey(String key) {
        // Deletes the key from the user-scoped store, so later reads return their defaults.
        KV.removeForUser(key);
    }

    public void setDate(String key, Date date) {
        // Writes nothing when no account is logged in, leaving any earlier stored value unchanged.
        if (!AccountManagerHolder.getAccountManager().isLoggedIn()) {
            return;
        }
        try {
            // A null date is stored as 0L, which getDateOr reads as unset. Any exception from the
            // write is swallowed.
            KV.putUserObject(key, date == null ? 0L : date.getTime());
        } catch (Exception e) {
        }
    }

    /**
     * Declared below getEndMuteTime, but as a static constant it is still visible there.
     */
    @Deprecated
    private static final String END_MUTE_TIME_KEY = "end_mutetime";

    @Deprecated
    public void setEndMuteTime(int mutetime) {
        KV.putUserObject(END_MUTE_TIME_KEY, mutetime);
    }

    public void setLiveHiNotify(boolean is) {
        KV.putUserObject(NOTIFY_LIVE_HI_KEY, is);
    }

    public void setShowMsgContent(boolean is) {
        KV.putUserObject(SHOW_MSG_CONTENT_KEY, is);
    }


    @Deprecated
    public void setMuteTime(Integer startTime, Integer endTime) {
        // Both values must be non-null or nothing is written at all.
        if (startTime != null && endTime != null) {
            // The combined string is stored alongside the two separate ints below. For example,
            // (22, 8) writes "22-8" under mutetime, 22 under start_mutetime and 8 under
            // end_mutetime.
            KV.putUserObject(MUTE_TIME_KEY, "" + startTime + "-" + endTime);
            setStartMuteTime(startTime.intValue());
            setEndMuteTime(endTime.intValue());
        }
    }


}
