/*
 * Keeps one process-wide AccountManager in a static field; getAccountManager returns null until
 * setAccountManager has run.
 */
package account.store;

import com.talvetra.moarch.account.AccountManager;

public class AccountManagerHolder {
    private static AccountManager accountManager;

    public static AccountManager getAccountManager() {
        return accountManager;
    }

    public static void setAccountManager(AccountManager accountManager) {
        AccountManagerHolder.accountManager = accountManager;
    }
}
