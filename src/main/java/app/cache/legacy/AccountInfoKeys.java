/*
 * Deprecated holder of string constants for cached entries of several accounts, all kept in the
 * nested Keys interface, with no methods or state.
 */
package app.cache.legacy;

/**
 * 历史遗留部分关于多账号管理的缓存项
 *
 */
@Deprecated
public interface AccountInfoKeys {

    /**
     * The four Prefix values end with an underscore, while the version and account id list values
     * do not.
     */
    public static interface Keys {
        final static String accountInfoVersion = "ACCOUNT_INFO_VERSION";
        final static String sessionKeyPrefix = "ACCOUNT_INFO_KEY_SESSION_";
        final static String accountNameKeyPrefix = "ACCOUNT_INFO_KEY_ACCOUNT_NAME_";
        final static String unreadMessageKeyPrefix = "ACCOUNT_INFO_KEY_UNREAD_MESSAGE_";
        final static String receiptNotificationKeyPrefix = "ACCOUNT_INFO_KEY_RECEIPT_NOTIFICATION_";
        final static String accountIdListKey = "ACCOUNT_INFO_KEY_ACCOUNT_ID_LIST";
    }
}
