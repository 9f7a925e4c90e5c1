/*
 * Deprecated class of public string constants for device, cookie and guest cache entries, with no
 * methods or state besides them.
 */
package app.cache.legacy;

/**
 * 历史遗留部分与设备信息相关的缓存项定义
 *
 */
@Deprecated
public class LegacyCacheKeys {

    /**
     * Changing any value means an entry saved under the old string is no longer found under the
     * new one.
     */
    public static final String imeiCacheKey = "imei_cache";

    public static final String serverUidCacheKey = "server_uid_cache";

    public static final String momoIdKey = "momoid";

    public static final String cookieKey = "cookie";

    public static final String multiAccountUserKey = "mm_multi_account_user";


    public static final String guestCacheIdKey = "guest_cache_id";

    public static final String guestCookieKey = "guest_cookie";

}
