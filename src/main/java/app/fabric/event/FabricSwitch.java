package app.fabric.event;

import android.text.TextUtils;

import com.talvetra.framework.storage.kv.KV;

import androidx.annotation.NonNull;

import app.device5.StringUtils;

import java.util.HashSet;
import java.util.Set;

import account.store.AccountManagerHolder;

/**
 * 客户端收集开关
 */
public class FabricSwitch {

    public static final String switchEventKey = "fabric_switch_event";
    public static final String switchExceptionKey = "fabric_switch_exception";

    /**
     * key字段，用来作为客户端上传事件的白名单
     * val字段是以英文","号分隔的事件列表，这些事件将被上传
     */
    public static final String whitelistKey = "fabric_event_whitelist";

    //[begin] cache
    private static Set<String> eventWhitelist;
    /**
     * -1 means not read yet. Each switch is read from KV once and then cached until another user
     * logs in, so later KV changes of the same user are not seen.
     */
    private static int switchEventCache = -1;
    private static int switchExceptionCache = -1;
    /** The user whose KV the cache above was read from. */
    private static String cacheUserId;
    //[end] cache

    public static boolean isEventEnabled() {
        // With no account manager or no logged-in user, every check here returns true and the
        // stored switches are ignored.
        if (isUserUnavailable()) {
            return true;
        }
        clearCacheIfUserChanged();
        if (switchEventCache == -1) {
            switchEventCache = KV.getUserInt(switchEventKey, 0);
        }
        // Only a stored value of exactly 1 enables the switch; a missing key reads as 0, which
        // disables it.
        return switchEventCache == 1;
    }


    public static boolean isExceptionEnabled() {
        if (isUserUnavailable()) {
            return true;
        }
        clearCacheIfUserChanged();
        if (switchExceptionCache == -1) {
            switchExceptionCache = KV.getUserInt(switchExceptionKey, 0);
        }
        return switchExceptionCache == 1;
    }

    /**
     * 判断一个事件是否应该被上传
     */
    public static boolean isWhitelisted(@NonNull String event) {
        if (isUserUnavailable()) {
            return true;
        }
        clearCacheIfUserChanged();
        // A missing or empty whitelist leaves the set null, so KV is read again on every call
        // until a non-empty value is stored. Names are not trimmed: "a, b" stores " b".
        if (eventWhitelist == null) {
            String eventNames = KV.getUserString(whitelistKey, null);
            if (!TextUtils.isEmpty(eventNames)) {
                String[] names = StringUtils.split(eventNames, ",");
                if (names != null) {
                    eventWhitelist = new HashSet<>();
                    for (int i = 0; i < names.length; i++) {
                        eventWhitelist.add(names[i]);
                    }
                }
            }
        }

        return eventWhitelist != null ? eventWhitelist.contains(event) : false;
    }

    private static boolean isUserUnavailable() {
        return AccountManagerHolder.getAccountManager() == null || !AccountManagerHolder.getAccountManager().isLoggedIn();
    }

    /** Drops the cached switches and whitelist when another user has logged in since they were read. */
    private static void clearCacheIfUserChanged() {
        String userId = AccountManagerHolder.getAccountManager().getCurrentUserId();
        if (!TextUtils.equals(userId, cacheUserId)) {
            cacheUserId = userId;
            eventWhitelist = null;
            switchEventCache = -1;
            switchExceptionCache = -1;
        }
    }

}
