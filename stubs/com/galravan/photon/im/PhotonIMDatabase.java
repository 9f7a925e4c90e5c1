// Stand-in for the Photon IM SDK's local message store (com.galravan.photon.im, not served by any
// registry): the attached user's messages and sessions, kept in memory, one store per user id.
// A session is one (chatType, chatWith) conversation; it exists while it has a message, and its
// last-message fields, unread count, draft and extra are kept here. Reads hand out copies, so a
// caller's change lands only through the update methods, as with the SDK's database.
package com.galravan.photon.im;

import com.galravan.photon.im.messagebody.PhotonIMTextBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PhotonIMDatabase {
    private static final PhotonIMDatabase INSTANCE = new PhotonIMDatabase();
    private static final Map<String, Store> STORES = new HashMap<>();

    /** One user's messages (by id, in saving order) and sessions (by chatType/chatWith). */
    static final class Store {
        final Map<String, PhotonIMMessage> messages = new LinkedHashMap<>();
        final Map<String, PhotonIMSession> sessions = new HashMap<>();
    }

    public static PhotonIMDatabase getInstance() {
        return INSTANCE;
    }

    private static Store store() {
        String uid = PhotonIMClient.getInstance().userId();
        Store s = STORES.get(uid);
        if (s == null) STORES.put(uid, s = new Store());
        return s;
    }

    private static String key(int chatType, String chatWith) {
        return chatType + "/" + chatWith;
    }

    /** The peer of a message: its chatWith, else whichever of from/to is not the attached user. */
    static String peerOf(PhotonIMMessage m) {
        if (m.chatWith != null && !m.chatWith.isEmpty()) return m.chatWith;
        return PhotonIMClient.getInstance().userId().equals(m.from) ? m.to : m.from;
    }

    static PhotonIMMessage copy(PhotonIMMessage m) {
        PhotonIMMessage c = new PhotonIMMessage();
        c.id = m.id; c.chatWith = m.chatWith; c.chatType = m.chatType; c.from = m.from; c.to = m.to;
        c.time = m.time; c.messageType = m.messageType; c.status = m.status; c.body = m.body;
        c.extra = m.extra == null ? new HashMap<>() : new HashMap<>(m.extra);
        return c;
    }

    private static PhotonIMSession copy(PhotonIMSession s) {
        PhotonIMSession c = new PhotonIMSession();
        c.chatType = s.chatType; c.chatWith = s.chatWith; c.lastMsg = s.lastMsg == null ? null : copy(s.lastMsg);
        c.lastMsgId = s.lastMsgId; c.lastMsgFr = s.lastMsgFr; c.lastMsgTo = s.lastMsgTo; c.lastMsgType = s.lastMsgType;
        c.lastMsgStatus = s.lastMsgStatus; c.lastMsgTime = s.lastMsgTime; c.lastMsgContent = s.lastMsgContent;
        c.unreadCount = s.unreadCount; c.draft = s.draft; c.extra = new HashMap<>(s.extra);
        return c;
    }

    /** Recomputes a session's last-message fields from its newest stored message. */
    private static void refreshLast(Store st, PhotonIMSession s) {
        PhotonIMMessage last = null;
        for (PhotonIMMessage m : st.messages.values())
            if (m.chatType == s.chatType && s.chatWith.equals(peerOf(m)) && (last == null || m.time >= last.time)) last = m;
        s.lastMsg = last;
        s.lastMsgId = last == null ? null : last.id;
        s.lastMsgFr = last == null ? null : last.from;
        s.lastMsgTo = last == null ? null : last.to;
        s.lastMsgType = last == null ? 0 : last.messageType;
        s.lastMsgStatus = last == null ? 0 : last.status;
        s.lastMsgTime = last == null ? 0 : last.time;
        s.lastMsgContent = last != null && last.body instanceof PhotonIMTextBody ? ((PhotonIMTextBody) last.body).content : "";
    }

    /** Stores (or replaces, by id) a message and brings its session up to date; returns the session. */
    synchronized PhotonIMSession put(PhotonIMMessage message) {
        Store st = store();
        PhotonIMMessage m = copy(message);
        if (m.chatWith == null || m.chatWith.isEmpty()) m.chatWith = peerOf(m);
        if (m.chatType == 0) m.chatType = 1;
        st.messages.put(m.id, m);
        String k = key(m.chatType, m.chatWith);
        PhotonIMSession s = st.sessions.get(k);
        if (s == null) {
            s = new PhotonIMSession();
            s.chatType = m.chatType;
            s.chatWith = m.chatWith;
            st.sessions.put(k, s);
        }
        refreshLast(st, s);
        return s;
    }

    synchronized boolean hasMessage(String id) {
        return store().messages.containsKey(id);
    }

    public synchronized void saveMessage(PhotonIMMessage message) {
        put(message);
    }

    public synchronized void saveOrUpdateMessage(PhotonIMMessage message) {
        put(message);
    }

    public synchronized void deleteMessage(int chatType, String chatWith, String id) {
        Store st = store();
        st.messages.remove(id);
        PhotonIMSession s = st.sessions.get(key(chatType, chatWith));
        if (s != null) refreshLast(st, s);
    }

    public synchronized void updateMessageStatus(int chatType, String chatWith, String id, int status) {
        PhotonIMMessage m = store().messages.get(id);
        if (m == null) return;
        m.status = status;
        PhotonIMSession s = store().sessions.get(key(chatType, m.chatWith));
        if (s != null) refreshLast(store(), s);
    }

    public synchronized List<PhotonIMMessage> findMessageListByStatus(int status) {
        List<PhotonIMMessage> out = new ArrayList<>();
        for (PhotonIMMessage m : store().messages.values()) if (m.status == status) out.add(copy(m));
        return out;
    }

    /**
     * Messages of one conversation whose type is in {@code types} and whose time lies in
     * [beginTime, endTime], oldest first; at most {@code size} of the newest ones. An anchor id,
     * when given, keeps only the messages older than it.
     */
    public synchronized List<PhotonIMMessage> findMessageListByMsgType(int chatType, String chatWith, List<Integer> types,
                                                                      long beginTime, long endTime, String anchor, int size) {
        List<PhotonIMMessage> all = new ArrayList<>();
        PhotonIMMessage anchorMsg = anchor == null || anchor.isEmpty() ? null : store().messages.get(anchor);
        for (PhotonIMMessage m : store().messages.values()) {
            if (m.chatType != chatType || !chatWith.equals(m.chatWith) || !types.contains(m.messageType)) continue;
            if (m.time < beginTime || m.time > endTime) continue;
            if (anchorMsg != null && m.time >= anchorMsg.time) continue;
            all.add(copy(m));
        }
        all.sort((a, b) -> Long.compare(a.time, b.time));
        return new ArrayList<>(all.subList(Math.max(0, all.size() - size), all.size()));
    }

    public synchronized PhotonIMSession findSession(int chatType, String chatWith) {
        PhotonIMSession s = store().sessions.get(key(chatType, chatWith));
        return s == null ? null : copy(s);
    }

    /** Sessions by last-message time, newest first unless {@code asc}; {@code start} rows skipped. */
    public synchronized List<PhotonIMSession> findSessionList(int start, int size, boolean asc) {
        List<PhotonIMSession> all = new ArrayList<>();
        for (PhotonIMSession s : store().sessions.values()) all.add(copy(s));
        all.sort((a, b) -> asc ? Long.compare(a.lastMsgTime, b.lastMsgTime) : Long.compare(b.lastMsgTime, a.lastMsgTime));
        int from = Math.min(Math.max(start, 0), all.size());
        return new ArrayList<>(all.subList(from, (int) Math.min(all.size(), (long) from + Math.max(size, 0))));
    }

    public synchronized void deleteSession(int chatType, String chatWith, boolean deleteMessages) {
        Store st = store();
        st.sessions.remove(key(chatType, chatWith));
        if (deleteMessages) st.messages.values().removeIf(m -> m.chatType == chatType && chatWith.equals(m.chatWith));
    }

    public synchronized void updateSessionExtra(int chatType, String chatWith, Map<String, String> extra) {
        PhotonIMSession s = store().sessions.get(key(chatType, chatWith));
        if (s != null) s.extra = extra == null ? new HashMap<>() : new HashMap<>(extra);
    }

    public synchronized void updateSessionDraft(int chatType, String chatWith, String draft) {
        PhotonIMSession s = store().sessions.get(key(chatType, chatWith));
        if (s != null) s.draft = draft == null ? "" : draft;
    }

    public synchronized void updateSessionUnreadCount(int chatType, String chatWith, int count) {
        PhotonIMSession s = store().sessions.get(key(chatType, chatWith));
        if (s != null) s.unreadCount = Math.max(0, count);
    }

    /** Adds (inc) or subtracts {@code count} from a session's unread count, never below zero. */
    public synchronized void incOrDecUnreadCount(int chatType, String chatWith, int count, boolean inc) {
        PhotonIMSession s = store().sessions.get(key(chatType, chatWith));
        if (s != null) s.unreadCount = Math.max(0, s.unreadCount + (inc ? count : -count));
    }
}
