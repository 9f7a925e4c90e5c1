/*
 * Holds the log tag used by the account store's error logging.
 */
package account.store;

public interface AccountLogTag {
    String LOG_TAG = "MMAccount";
}
