/*
 * Declares how account data is persisted: whole accounts are saved and loaded, a list of saved
 * account ids is kept, and single fields of one account are updated by its id. Guest data (a cache
 * id and cookie) and a global user id are stored apart from the account list. AccountStore
 * implements it.
 */
package account.store;

import com.talvetra.moarch.account.AccountUser;

import java.util.List;

public interface AccountApi {
    void clearGuestCookie();

    String getUserId();

    void saveAccount(AccountUser user);

    void saveAccountIds(List<AccountUser> userList);

    void setReceiptNotification(String accountId, boolean enabled);

    List<AccountUser> loadAccounts();

    void setUnreadMessageCount(String accountId, int unreadContactsMessage);

    void clearSession(String accountId);

    void setPhoneNumber(String accountId, String phoneNumber);

    void setSession(String accountId, String cookie);

    void setLoginType(String accountId, int loginType);

    void setAreaCode(String accountId, String areaCode);

    void setUserId(String userId);

    void setUnreadTip(String accountId, String unreadTip);

    void removeAccount(String accountId);

    AccountUser loadGuest();

    /**
     * In AccountStore this returns null and deletes the stored token when reading it fails.
     */
    String getLoginWithoutPwdToken(String accountId);

    void setAccountName(String accountId, String name);

    void clearLoginWithoutPwdToken(String accountId);

    void setLoginWithoutPwdToken(String accountId, String loginWithoutPwdToken);

    void saveGuest(String guestCacheId, String cookie);
}
