/*
 * Persists accounts in an AccountStorage. Each field's key prefix is suffixed with the account id,
 * and one extra key holds a JSON array of known account ids. saveAccount gathers all fields into
 * one ContentValues batch, appends the id to that array if it is new, and writes the batch with
 * saveAll. loadAccounts walks the array and rebuilds each AccountUser through loadAccount. Session
 * cookies and password-free login tokens are stored after passing through Codec.c and are read
 * back through Codec.a.
 */
package account.store;

import static account.store.AccountKeys.*;
import static account.store.AccountLogTag.LOG_TAG;

import android.content.ContentValues;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.talvetra.moarch.account.AccountUser;
import com.talvetra.moarch.account.IUser;
import com.talvetra.moarch.account.def.SimpleAccountUser;
import com.talvetra.moarch.account.exception.SessionEncodeException;
import com.talvetra.momo.util.jni.Codec;

import androidx.annotation.NonNull;

import app.storage.KvStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AccountStore implements AccountApi {

    /**
     * Every read and write goes through this store; the no-argument constructor supplies a
     * KvStore.
     */
    @NonNull
    private AccountStorage storage;

    public AccountStore() {
        this(new KvStore());
    }

    public AccountStore(@NonNull AccountStorage storage) {
        this.storage = storage;
    }

    /**
     * Returns null when the account-name key is absent; saveAccount always writes that key,
     * falling back to the id when the name is empty, so this key marks a stored account.
     */
    private AccountUser loadAccount(String id) {
        if (!storage.containsKey(KEY_ACCOUNT_NAME_PREFIX + id)) {
            return null;
        }

        AccountUser user = new AccountUser();
        user.setId(id);

        // Session and token reach the user only when a non-empty stored value exists, after
        // passing through Codec.a; otherwise the user's field keeps its AccountUser default.
        String cookie = storage.getString(KEY_SESSION_PREFIX + id, null);
        if (!TextUtils.isEmpty(cookie)) {
            user.setSession(Codec.a(cookie));
        }

        String token = storage.getString(KEY_LOGIN_WITHOUT_PWD_TOKEN + id, null);
        if (!TextUtils.isEmpty(token)) {
            user.setLoginWithoutPwdToken(Codec.a(token));
        }
        String name = storage.getString(KEY_ACCOUNT_NAME_PREFIX + id, null);
        if (!TextUtils.isEmpty(name)) {
            user.setAccountName(name);
        }

        // -1 is the not-stored sentinel, so a count saved as -1 through setUnreadMessageCount
        // reads back as absent and the user's default stays.
        int unread_count = storage.getInt(KEY_UNREAD_MESSAGE_PREFIX + id, -1);
        if (unread_count != -1) {
            user.setUnreadMessageCount(unread_count);
        }
        // Unlike the other string fields, the tip is always set, with an empty string when it is
        // missing.
        user.setUnreadTip(storage.getString(KEY_UNREAD_TIP + id, ""));

        // The setters store 1 or 0: 1 becomes true and 0 false, while a missing key (-1) leaves
        // the default untouched.
        int rr = storage.getInt(KEY_RECEIPT_NOTIFICATION_PREFIX + id, -1);
        if (rr != -1) {
            user.setReceiptNotification(rr != 0);
        }

        String phone = storage.getString(KEY_PHONE_NUMBER + id, null);
        if (!TextUtils.isEmpty(phone)) {
            user.setPhoneNumber(phone);
        }

        String areaCode = storage.getString(KEY_AREA_CODE + id, null);
        if (!TextUtils.isEmpty(areaCode)) {
            user.setAreaCode(areaCode);
        }

        // Login type is always set, with -1 when nothing was stored.
        user.setLoginType(storage.getInt(KEY_LOGIN_TYPE + id, -1));

        // The IUser comes from the overridable createUser hook, not from storage.
        user.setUser(createUser(id));

        return user;
    }

    @Override
    public void clearGuestCookie() {
        storage.remove(KEY_GUEST_COOKIE);
    }

    @Override
    public String getUserId() {
        return storage.getString(KEY_USER_ID, null);
    }

    /**
     * Writes every field of the user in one saveAll batch and adds its id to the id list; if the
     * session step throws, nothing is written, because the batch is flushed only at the end.
     */
    @Override
    public void saveAccount(final AccountUser user) {
        String id = user.getId();

        ContentValues values = new ContentValues();
        // A session that Codec.c fails on aborts the whole save with SessionEncodeException,
        // whereas a failing token below is only logged and its key left out of the batch.
        try {
            String cookie = user.getSession();
            cookie = Codec.c(cookie);
            values.put(KEY_SESSION_PREFIX + id, cookie);
        } catch (Exception e) {
            throw new SessionEncodeException();
        }

        try {
            String token = user.getLoginWithoutPwdToken();
            token = Codec.c(token);
            values.put(KEY_LOGIN_WITHOUT_PWD_TOKEN + id, token);
        } catch (Exception e) {
            MDLog.printErrStackTrace(LOG_TAG, e);
        }

        // An empty account name is stored as the id itself, so loadAccount still finds the
        // account.
        values.put(KEY_ACCOUNT_NAME_PREFIX + id, TextUtils.isEmpty(user.getAccountName()) ? id : user.getAccountName());
        values.put(KEY_UNREAD_MESSAGE_PREFIX + id, user.getUnreadMessageCount());
        values.put(KEY_UNREAD_TIP + id, user.getUnreadTip());
        values.put(KEY_RECEIPT_NOTIFICATION_PREFIX + id, user.isReceiptNotification() ? 1 : 0);
        values.put(KEY_PHONE_NUMBER + id, user.getPhoneNumber());
        values.put(KEY_AREA_CODE + id, user.getAreaCode());
        values.put(KEY_LOGIN_TYPE + id, user.getLoginType());

        // For example, a stored ["7"] and id "42" put ["7","42"] into the batch; if "42" is
        // already listed, the list key stays out of the batch and keeps its stored value.
        String accountsJsonArray = storage.getString(KEY_ACCOUNT_ID_LIST, null);
        if (TextUtils.isEmpty(accountsJsonArray)) {
            JSONArray array = new JSONArray();
            array.put(id);
            values.put(KEY_ACCOUNT_ID_LIST, array.toString());
        } else {
            try {
                JSONArray array = new JSONArray(accountsJsonArray);
                boolean have = false;
                for (int i = 0, size = array.length(); i < size; i++) {
                    String itemId = array.getString(i);
                    if (TextUtils.equals(id, itemId)) {
                        have = true;
                    }
                }
                if (!have) {
                    array.put(id);
                    values.put(KEY_ACCOUNT_ID_LIST, array.toString());
                }
            } catch (JSONException jsonException) {
                // An unparseable list is logged and left as is, but the account's fields are still
                // saved, so loadAccounts will not return this account.
                MDLog.printErrStackTrace(LOG_TAG, jsonException);
            }

        }

        storage.saveAll(values);

        // checkUser runs only after saveAll, so anything it throws comes after the data is already
        // stored.
        checkUser(user);
    }

    /**
     * Replaces the stored id list with the given users' ids in list order and leaves per-account
     * field keys untouched; a null or empty list keeps the current list rather than clearing it.
     */
    @Override
    public void saveAccountIds(List<AccountUser> list) {
        if (list != null && list.size() > 0) {
            JSONArray array = new JSONArray();
            for (AccountUser accountUser : list) {
                array.put(accountUser.getId());
            }
            storage.putString(KEY_ACCOUNT_ID_LIST, array.toString());
        }
    }

    /**
     * Stored as 1 or 0 to match loadAccount's int read.
     */
    @Override
    public void setReceiptNotification(String id, boolean rr) {
        storage.putInt(KEY_RECEIPT_NOTIFICATION_PREFIX + id, rr ? 1 : 0);
    }

    /**
     * Returns null when no id list is stored or it does not parse as an array; otherwise returns
     * accounts in stored order, skipping empty ids and ids without a name key. If reading fails
     * partway through the array, the accounts gathered so far are returned.
     */
    @Override
    public List<AccountUser> loadAccounts() {
        String jsonStr = storage.getString(KEY_ACCOUNT_ID_LIST, null);
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        List<AccountUser> userList = null;
        try {
            JSONArray array = new JSONArray(jsonStr);
            userList = new ArrayList<>();
            for (int i = 0, size = array.length(); i < size; i++) {
                String id = array.getString(i);
                if (TextUtils.isEmpty(id)) {
                    continue;
                }
                AccountUser user = loadAccount(id);
                if (user == null) {
                    continue;
                }
                userList.add(user);
            }
        } catch (JSONException jsonException) {
            MDLog.printErrStackTrace(LOG_TAG, jsonException);
        }
        return userList;
    }

    @Override
    public void setUnreadMessageCount(String id, int unreadMessageCount) {
        storage.putInt(KEY_UNREAD_MESSAGE_PREFIX + id, unreadMessageCount);
    }

    /**
     * Drops only the session key; the account stays listed and loadable.
     */
    @Override
    public void clearSession(String id) {
        storage.remove(KEY_SESSION_PREFIX + id);
    }

    @Override
    public void setPhoneNumber(String id, String phoneNumber) {
        storage.putString(KEY_PHONE_NUMBER + id, phoneNumber);
    }

    /**
     * Any exception from Codec.c or the write surfaces as SessionEncodeException, whereas
     * setLoginWithoutPwdToken only logs its failures.
     */
    @Override
    public void setSession(String id, String cookie) {
        try {
            cookie = Codec.c(cookie);
            storage.putString(KEY_SESSION_PREFIX + id, cookie);
        } catch (Exception e) {
            throw new SessionEncodeException();
        }
    }

    @Override
    public void setLoginType(String id, int type) {
        storage.putInt(KEY_LOGIN_TYPE + id, type);
    }

    @Override
    public void setAreaCode(String id, String areaCode) {
        storage.putString(KEY_AREA_CODE + id, areaCode);
    }

    @Override
    public void setUserId(String userId) {
        storage.putString(KEY_USER_ID, userId);
    }

    @Override
    public void setUnreadTip(String id, String unreadTip) {
        storage.putString(AccountKeys.KEY_UNREAD_TIP + id, unreadTip);
    }

    /**
     * Removes the id from the list and deletes the nine per-account keys that saveAccount writes;
     * a missing list, or a list without the id, means nothing is deleted. The list is rewritten
     * first, so a failure in a later remove leaves the account unlisted with some keys still
     * stored.
     */
    @Override
    public void removeAccount(String id) {
        try {
            String jsonStr = storage.getString(KEY_ACCOUNT_ID_LIST, null);
            if (TextUtils.isEmpty(jsonStr)) {
                return;
            }

            try {
                JSONArray array = new JSONArray(jsonStr);
                JSONArray newArr = new JSONArray();
                boolean has = false;
                for (int i = 0, size = array.length(); i < size; i++) {
                    String itemId = array.getString(i);
                    if (TextUtils.equals(id, itemId)) {
                        has = true;
                    } else {
                        // array.get keeps each remaining element as its original JSON value, not
                        // the string form used for comparing.
                        newArr.put(array.get(i));
                    }
                }
                if (!has) {
                    return;
                }
                storage.putString(KEY_ACCOUNT_ID_LIST, newArr.toString());
                storage.remove(KEY_SESSION_PREFIX + id);
                storage.remove(KEY_ACCOUNT_NAME_PREFIX + id);
                storage.remove(KEY_UNREAD_MESSAGE_PREFIX + id);
                storage.remove(KEY_UNREAD_TIP + id);
                storage.remove(KEY_RECEIPT_NOTIFICATION_PREFIX + id);
                storage.remove(KEY_AREA_CODE + id);
                storage.remove(KEY_PHONE_NUMBER + id);
                storage.remove(KEY_LOGIN_TYPE + id);
                storage.remove(KEY_LOGIN_WITHOUT_PWD_TOKEN + id);
            } catch (JSONException jsonException) {
                MDLog.printErrStackTrace(LOG_TAG, jsonException);
            }
        } catch (Throwable throwable) {
            // Any throwable is logged and then rethrown unchanged.
            MDLog.printErrStackTrace(LOG_TAG, throwable);
            throw throwable;
        }
    }

    /**
     * Returns null when no guest cache id is stored; the cookie is optional and, if present,
     * becomes the session after Codec.a.
     */
    @Override
    public AccountUser loadGuest() {
        String id = storage.getString(KEY_GUEST_CACHE_ID, null);
        String cookie = storage.getString(KEY_GUEST_COOKIE, null);
        AccountUser user = null;
        if (!TextUtils.isEmpty(id)) {
            user = new AccountUser();
            user.setGuest(true);
            user.setId(id);
            if (!TextUtils.isEmpty(cookie)) {
                user.setSession(Codec.a(cookie));
            }
        }
        return user;
    }

    /**
     * If Codec.a throws, the stored token is deleted and null is returned, so a bad value fails
     * once rather than on every read.
     */
    @Override
    public String getLoginWithoutPwdToken(String id) {
        try {
            String token = storage.getString(KEY_LOGIN_WITHOUT_PWD_TOKEN + id, null);
            return Codec.a(token);
        } catch (Exception e) {
            clearLoginWithoutPwdToken(id);
            MDLog.printErrStackTrace(LOG_TAG, e);
            return null;
        }
    }

    @Override
    public void setAccountName(String id, String name) {
        storage.putString(KEY_ACCOUNT_NAME_PREFIX + id, name);
    }

    @Override
    public void clearLoginWithoutPwdToken(String id) {
        storage.remove(KEY_LOGIN_WITHOUT_PWD_TOKEN + id);
    }

    /**
     * On failure the stored token is deleted rather than kept, and the error is only logged.
     */
    @Override
    public void setLoginWithoutPwdToken(String id, String token) {
        try {
            token = Codec.c(token);
            storage.putString(KEY_LOGIN_WITHOUT_PWD_TOKEN + id, token);
        } catch (Exception e) {
            clearLoginWithoutPwdToken(id);
            MDLog.printErrStackTrace(LOG_TAG, e);
        }
    }

    /**
     * Guest id and cookie are written together in one saveAll; if Codec.c throws,
     * SessionEncodeException is raised and neither value is written.
     */
    @Override
    public void saveGuest(String guestCacheId, String cookie) {
        ContentValues values = new ContentValues();
        values.put(KEY_GUEST_CACHE_ID, guestCacheId);
        try {
            cookie = Codec.c(cookie);
            values.put(KEY_GUEST_COOKIE, cookie);
        } catch (Exception e) {
            throw new SessionEncodeException();
        }
        storage.saveAll(values);
    }

    /**
     * Public and non-final, so a subclass can return a different IUser for the accounts built by
     * loadAccount.
     */
    public IUser createUser(String id) {
        return new SimpleAccountUser(id);
    }

    /**
     * Called by saveAccount after the write; it rejects only a null user.
     */
    public void checkUser(AccountUser user) {
        if (user == null) {
            throw new RuntimeException("user is null");
        }
    }
}
