/*
 * Holds the current account, read from and written back to an AccountApi store, and copies its id
 * into FileUtil.pathArgument so per-user file paths follow login and logout. The constructor
 * restores state once; login and logout then update the store, the field and the path argument
 * before notifying listeners. Listeners run on the caller's thread while the manager's lock is
 * held, and they see the new state.
 */
package com.talvetra.moarch.account;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.talvetra.mmutil.FileUtil;

import account.store.AccountApi;

/**
 * The current account over an AccountApi store: restores the last logged-in account on creation,
 * switches on login/logout and tells registered listeners (event 100 logged in, 101 logged out).
 * Guest mode is a stored guest account with no logged-in one.
 */
public class AccountManager {
    public static final int EVENT_LOGIN = 100;
    public static final int EVENT_LOGOUT = 101;

    public interface AccountEventListener {
        void onAccountEvent(int state, Bundle bundle);
    }

    private final AccountApi store;
    /**
     * Keyed by owner: registering again for the same owner replaces its listener, and calls go out
     * in first-registration order.
     */
    private final Map<Object, AccountEventListener> listeners = new LinkedHashMap<>();
    private AccountUser current;
    private AccountUser guest;

    public AccountManager(AccountApi store) {
        this.store = store;
        String userId = store.getUserId();
        List<AccountUser> accounts = store.loadAccounts();
        if (userId != null && accounts != null) {
            for (AccountUser account : accounts) {
                // There is no break: if several stored accounts share the id, the last one wins;
                // with no match current stays null and pathArgument is left unchanged.
                if (userId.equals(account.getId())) {
                    current = account;
                    FileUtil.pathArgument = userId;
                }
            }
        }
        guest = store.loadGuest();
    }

    public synchronized void login(AccountUser user) {
        store.saveAccount(user);
        store.setUserId(user.getId());
        current = user;
        FileUtil.pathArgument = user.getId();
        notifyListeners(EVENT_LOGIN);
    }

    public synchronized void logout() {
        // Logging out while logged out does nothing and sends no event.
        if (current == null) {
            return;
        }
        store.clearSession(current.getId());
        store.setUserId("");
        current = null;
        FileUtil.pathArgument = "0";
        notifyListeners(EVENT_LOGOUT);
    }

    private void notifyListeners(int event) {
        // Iterates over a copy, so a listener may register or unregister during its callback; each
        // listener gets its own empty Bundle.
        for (AccountEventListener listener : listeners.values().toArray(new AccountEventListener[0])) {
            listener.onAccountEvent(event, new Bundle());
        }
    }

    public synchronized AccountUser getCurrentAccount() {
        return current;
    }

    public AccountUser getCurrentAccountUser() {
        return getCurrentAccount();
    }

    public AccountUser getCurrentUser() {
        return getCurrentAccount();
    }

    public synchronized String getCurrentUserId() {
        return current != null ? current.getId() : null;
    }

    public synchronized AccountUser getGuestAccount() {
        return guest;
    }

    public synchronized boolean isLoggedIn() {
        return current != null;
    }

    /** Logged in with a session the server can accept. */
    public synchronized boolean isOnline() {
        return current != null && current.getSession() != null && !current.getSession().isEmpty();
    }

    public synchronized boolean isGuestMode() {
        // A stored guest counts only while nobody is logged in; after login this is false even
        // though the guest is still kept.
        return current == null && guest != null;
    }

    /** Per-account storage (files under the user's id) exists only while someone is logged in. */
    public boolean isAccountStorageEnabled() {
        return isLoggedIn();
    }

    public synchronized void registerAccountListener(Object owner, AccountEventListener listener) {
        listeners.put(owner, listener);
    }

    public synchronized void unregisterAccountListener(Object owner) {
        listeners.remove(owner);
    }
}
