/*
 * Plain mutable holder for one account's data, read and written only through getters and setters
 * with no checks or locking. AccountManager keeps one as the current account and one as the guest,
 * and reads id and session from it to decide login and online state.
 */
package com.talvetra.moarch.account;

/**
 * One stored account: id, session, password-free token, display name, counters and contact data,
 * plus the IUser it belongs to. A guest account has only an id and a cookie (the session).
 */
public class AccountUser {
    private String id;
    private String session;
    private String loginWithoutPwdToken;
    private String accountName;
    private int unreadMessageCount;
    private String unreadTip = "";
    private boolean receiptNotification;
    private String phoneNumber;
    private String areaCode;
    /**
     * Stays -1 until setLoginType is called.
     */
    private int loginType = -1;
    /**
     * Decides getGuestId: with id "g7" it returns "g7" when this flag is true and null when it is
     * false.
     */
    private boolean guest;
    /**
     * Set apart from the other fields; nothing here keeps it in step with id or accountName.
     */
    private IUser user;
    private Object preference;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    /** A guest account's id is its guest id. */
    public String getGuestId() { return guest ? id : null; }

    public String getSession() { return session; }

    /**
     * AccountManager.isOnline treats a null or empty session as offline, so clearing it here takes
     * the current account offline while it stays logged in.
     */
    public void setSession(String session) { this.session = session; }

    public String getLoginWithoutPwdToken() { return loginWithoutPwdToken; }

    public void setLoginWithoutPwdToken(String token) { this.loginWithoutPwdToken = token; }

    public String getAccountName() { return accountName; }

    public void setAccountName(String accountName) { this.accountName = accountName; }

    public int getUnreadMessageCount() { return unreadMessageCount; }

    public void setUnreadMessageCount(int count) { this.unreadMessageCount = count; }

    public String getUnreadTip() { return unreadTip; }

    public void setUnreadTip(String unreadTip) { this.unreadTip = unreadTip; }

    public boolean isReceiptNotification() { return receiptNotification; }

    public void setReceiptNotification(boolean enabled) { this.receiptNotification = enabled; }

    public String getPhoneNumber() { return phoneNumber; }

    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }

    public String getAreaCode() { return areaCode; }

    public void setAreaCode(String areaCode) { this.areaCode = areaCode; }

    public int getLoginType() { return loginType; }

    public void setLoginType(int loginType) { this.loginType = loginType; }

    public boolean isGuest() { return guest; }

    public void setGuest(boolean guest) { this.guest = guest; }

    public IUser getUser() { return user; }

    public void setUser(IUser user) { this.user = user; }

    /** Per-account settings object cached by its owner (SettingsPreference). */
    public Object getPreference() { return preference; }

    public void setPreference(Object preference) { this.preference = preference; }
}
