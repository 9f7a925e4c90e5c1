// Stand-in for the Photon IM SDK's client (com.galravan.photon.im, not served by any registry), with
// the members the app calls. There is no IM server to reach, so messages travel through the app's
// back end (its stand-in stubs.backend.BackendServer):
//   send:    POST <api base>/stub/im/send {to, type, content, extra}  ->  data = the stored message
//   receive: GET  <api base>/stub/im/pull?since=<last id>  (polled every POLL_MS while logged in)
// each with the login token as "Authorization: MAC <token>". The API base is the app's own API
// host setting (app.net.config.ApiConfig's base URL, read when a request is made). type is "text", "image",
// "audio", "video" or "custom"; content is the text, the body's fields as an object, or for a
// custom body the JSON it carries. Sent and received messages are stored in PhotonIMDatabase;
// a received one raises its session's unread count and goes to the message receiver (on the
// polling thread, as the SDK calls back off the main thread). Custom bodies are handed to the
// receiver only; the app stores what it makes of them.
// Send callback codes: 0 sent; -1 network error or no answer within the timeout; otherwise the
// back end's error code with its message. State listener: 1 logged in, 2 token refused (HTTP 401),
// 4 network unavailable.
package com.galravan.photon.im;

import com.galravan.photon.im.messagebody.PhotonIMAudioBody;
import com.galravan.photon.im.messagebody.PhotonIMCustomBody;
import com.galravan.photon.im.messagebody.PhotonIMImageBody;
import com.galravan.photon.im.messagebody.PhotonIMTextBody;
import com.galravan.photon.im.messagebody.PhotonIMVideoBody;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.config.ApiConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PhotonIMClient {
    private static final PhotonIMClient INSTANCE = new PhotonIMClient();
    static final long POLL_MS = 300;

    public interface PhotonIMMessageReceiver {
        void onReceiveMessage(PhotonIMMessage message, String messageType, long sequence);
    }

    public interface PhotonIMSendCallback {
        void onSent(int code, String msg, long time);
    }

    public interface PhotonIMReSendCallback {
        void onReSend(int code, String msg, String clientMsgId, String tag, byte[] data, Map<String, String> extra);
    }

    public interface PhotonIMStateListener {
        void onStateChange(int state, int reason, String desc);
    }

    private volatile String userId = "";
    private volatile String token = "";
    private volatile PhotonIMMessageReceiver receiver;
    private volatile PhotonIMReSendCallback reSendCallback;
    private volatile PhotonIMStateListener stateListener;
    private volatile Thread poller;
    private volatile int state = -1;
    private volatile int badge;
    /** Per user: the last back-end message id taken in, and the ids this client sent itself. */
    private final Map<String, Long> lastSeq = new HashMap<>();
    private final Set<String> sentSeqs = new HashSet<>();

    public static PhotonIMClient getInstance() {
        return INSTANCE;
    }

    String userId() {
        return userId == null ? "" : userId;
    }

    public void attachUserId(String uid) {
        userId = uid == null ? "" : uid;
    }

    public void detachUserId() {
        userId = "";
    }

    public void setPhotonIMMessageReceiver(PhotonIMMessageReceiver r) {
        receiver = r;
    }

    public void setPhotonIMReSendCallback(PhotonIMReSendCallback c) {
        reSendCallback = c;
    }

    public void setPhotonIMStateListener(PhotonIMStateListener l) {
        stateListener = l;
    }

    /** The app-icon badge the app last reported (the SDK hands it to the push service). */
    public void sendCurrentBadge(int count) {
        badge = Math.max(0, count);
    }

    /** Logs in with the back end's token and starts taking in messages. */
    public synchronized void login(String uid, String userToken, Map<String, String> extra) {
        attachUserId(uid);
        token = userToken == null ? "" : userToken;
        state = -1;
        Thread old = poller;
        if (old != null) old.interrupt();
        Thread t = new Thread(this::pollLoop, "PhotonIM-poll");
        t.setDaemon(true);
        poller = t;
        t.start();
    }

    /** Stops taking in messages and forgets the token. */
    public synchronized void logout() {
        Thread old = poller;
        poller = null;
        if (old != null) old.interrupt();
        token = "";
        state = -1;
    }

    public void sendMessage(PhotonIMMessage message, PhotonIMSendCallback callback) {
        sendMessage(message, 10_000, callback);
    }

    /**
     * Stores the message as sending (status 2), posts it, then stores its outcome (4 sent, with the
     * back end's time, or 3 failed) and calls back once, from a worker thread.
     */
    public void sendMessage(PhotonIMMessage message, int timeoutMs, PhotonIMSendCallback callback) {
        if (message.from == null || message.from.isEmpty()) message.from = userId();
        if (message.chatWith == null || message.chatWith.isEmpty()) message.chatWith = message.to;
        message.status = 2;
        if (message.time <= 0) message.time = System.currentTimeMillis();
        PhotonIMDatabase.getInstance().put(message);
        new Thread(() -> {
            int code = 0; String msg = ""; long time = 0;
            try {
                JsonObject body = new JsonObject();
                body.addProperty("to", message.to);
                body.addProperty("type", typeName(message));
                body.add("content", content(message));
                JsonObject extra = new JsonObject();
                if (message.extra != null) for (Map.Entry<String, String> e : message.extra.entrySet()) extra.addProperty(e.getKey(), e.getValue());
                body.add("extra", extra);
                JsonObject data;
                synchronized (PhotonIMClient.this) { // no poll (pullOnce) takes it back before it is marked as ours
                    data = call("POST", "/stub/im/send", body, timeoutMs).getAsJsonObject();
                    sentSeqs.add(message.from + "/" + data.get("id").getAsLong());
                }
                time = data.get("time").getAsLong();
            } catch (ImError e) {
                code = e.code; msg = e.getMessage();
            } catch (IOException e) {
                code = -1; msg = String.valueOf(e.getMessage());
            }
            message.status = code == 0 ? 4 : 3;
            if (time > 0) message.time = time;
            PhotonIMDatabase.getInstance().put(message);
            if (callback != null) callback.onSent(code, msg, time);
        }, "PhotonIM-send").start();
    }

    // ---- receiving ----

    private void pollLoop() {
        Thread me = Thread.currentThread();
        while (poller == me) {
            pullOnce();
            try { Thread.sleep(POLL_MS); } catch (InterruptedException e) { return; }
        }
    }

    /** Takes in the messages the back end holds for this user since the last one taken. */
    synchronized void pullOnce() {
        String uid = userId();
        if (uid.isEmpty() || token.isEmpty()) return;
        long since = lastSeq.containsKey(uid) ? lastSeq.get(uid) : 0;
        JsonObject data;
        try {
            data = call("GET", "/stub/im/pull?since=" + since, null, 10_000).getAsJsonObject();
        } catch (ImError e) {
            setState(e.code == 401 ? 2 : 4, e.code, e.getMessage());
            if (e.code == 401) logout();
            return;
        } catch (IOException e) {
            setState(4, -1, String.valueOf(e.getMessage()));
            return;
        }
        setState(1, 0, "");
        for (JsonElement el : data.getAsJsonArray("list")) {
            JsonObject o = el.getAsJsonObject();
            long seq = o.get("id").getAsLong();
            lastSeq.put(uid, Math.max(seq, lastSeq.containsKey(uid) ? lastSeq.get(uid) : 0));
            if (sentSeqs.contains(uid + "/" + seq)) continue;
            PhotonIMMessage m = fromServer(o);
            if (PhotonIMDatabase.getInstance().hasMessage(m.id)) continue;
            boolean incoming = !uid.equals(m.from);
            if (!(m.body instanceof PhotonIMCustomBody)) {
                PhotonIMDatabase.getInstance().put(m);
                if (incoming) PhotonIMDatabase.getInstance().incOrDecUnreadCount(m.chatType, m.chatWith, 1, true);
            }
            PhotonIMMessageReceiver r = receiver;
            if (incoming && r != null) {
                try {
                    r.onReceiveMessage(m, o.get("type").getAsString(), seq);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void setState(int s, int reason, String desc) {
        if (state == s) return;
        state = s;
        PhotonIMStateListener l = stateListener;
        if (l != null) l.onStateChange(s, reason, desc);
    }

    // ---- mapping ----

    private static String typeName(PhotonIMMessage m) {
        if (m.body instanceof PhotonIMTextBody) return "text";
        if (m.body instanceof PhotonIMImageBody) return "image";
        if (m.body instanceof PhotonIMAudioBody) return "audio";
        if (m.body instanceof PhotonIMVideoBody) return "video";
        return "custom";
    }

    private static JsonElement content(PhotonIMMessage m) {
        JsonObject o = new JsonObject();
        if (m.body instanceof PhotonIMTextBody) {
            return new com.google.gson.JsonPrimitive(((PhotonIMTextBody) m.body).content);
        } else if (m.body instanceof PhotonIMImageBody) {
            PhotonIMImageBody b = (PhotonIMImageBody) m.body;
            o.addProperty("url", b.url); o.addProperty("thumbUrl", b.thumbUrl); o.addProperty("whRatio", b.whRatio);
        } else if (m.body instanceof PhotonIMAudioBody) {
            PhotonIMAudioBody b = (PhotonIMAudioBody) m.body;
            o.addProperty("url", b.url); o.addProperty("audioTime", b.audioTime);
        } else if (m.body instanceof PhotonIMVideoBody) {
            PhotonIMVideoBody b = (PhotonIMVideoBody) m.body;
            o.addProperty("url", b.url); o.addProperty("coverUrl", b.coverUrl); o.addProperty("videoTime", b.videoTime);
            o.addProperty("whRatio", b.whRatio);
        } else if (m.body instanceof PhotonIMCustomBody) {
            String s = new String(((PhotonIMCustomBody) m.body).data, StandardCharsets.UTF_8);
            try { return JsonParser.parseString(s); } catch (RuntimeException e) { return new com.google.gson.JsonPrimitive(s); }
        }
        return o;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private PhotonIMMessage fromServer(JsonObject o) {
        PhotonIMMessage m = new PhotonIMMessage();
        m.id = "im-" + str(o, "msgId");
        m.from = str(o, "from");
        m.to = str(o, "to");
        m.chatType = 1;
        m.chatWith = userId().equals(m.from) ? m.to : m.from;
        m.time = o.get("time").getAsLong();
        m.status = 4;
        JsonElement extra = o.get("extra");
        if (extra != null && extra.isJsonObject())
            for (Map.Entry<String, JsonElement> e : extra.getAsJsonObject().entrySet())
                m.extra.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        JsonElement c = o.get("content");
        JsonObject co = c != null && c.isJsonObject() ? c.getAsJsonObject() : new JsonObject();
        switch (str(o, "type")) {
            case "text": {
                PhotonIMTextBody b = new PhotonIMTextBody();
                b.content = c == null || c.isJsonNull() ? "" : c.isJsonPrimitive() ? c.getAsString() : c.toString();
                m.messageType = 2; m.body = b; break;
            }
            case "image": {
                PhotonIMImageBody b = new PhotonIMImageBody();
                b.url = str(co, "url"); b.thumbUrl = str(co, "thumbUrl"); b.whRatio = num(co, "whRatio");
                m.messageType = 3; m.body = b; break;
            }
            case "audio": {
                PhotonIMAudioBody b = new PhotonIMAudioBody();
                b.url = str(co, "url"); b.audioTime = (long) num(co, "audioTime");
                m.messageType = 4; m.body = b; break;
            }
            case "video": {
                PhotonIMVideoBody b = new PhotonIMVideoBody();
                b.url = str(co, "url"); b.coverUrl = str(co, "coverUrl"); b.videoTime = (long) num(co, "videoTime");
                b.whRatio = num(co, "whRatio");
                m.messageType = 5; m.body = b; break;
            }
            default: {
                PhotonIMCustomBody b = new PhotonIMCustomBody();
                b.data = (c == null ? "{}" : c.isJsonPrimitive() ? c.getAsString() : c.toString()).getBytes(StandardCharsets.UTF_8);
                m.messageType = 1; m.body = b;
            }
        }
        return m;
    }

    // ---- the back end ----

    static final class ImError extends Exception {
        final int code;
        ImError(int code, String msg) { super(msg); this.code = code; }
    }

    /** The API base URL: the app's API host setting. */
    static String apiBase() {
        return ApiConfig.getBaseUrl();
    }

    /** One request to the back end; returns the envelope's data or throws its error. */
    private JsonElement call(String method, String path, JsonObject body, int timeoutMs) throws IOException, ImError {
        HttpURLConnection c = (HttpURLConnection) new URL(apiBase() + path).openConnection();
        c.setRequestMethod(method);
        c.setConnectTimeout(timeoutMs);
        c.setReadTimeout(timeoutMs);
        c.setRequestProperty("Authorization", "MAC " + token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) { out.write(body.toString().getBytes(StandardCharsets.UTF_8)); }
        }
        int status = c.getResponseCode();
        InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        if (in != null) try (InputStream i = in) { byte[] b = new byte[8192]; int n; while ((n = i.read(b)) > 0) buf.write(b, 0, n); }
        String text = buf.toString("UTF-8");
        JsonObject env;
        try { env = JsonParser.parseString(text).getAsJsonObject(); } catch (RuntimeException e) { env = new JsonObject(); }
        JsonObject meta = env.has("meta") && env.get("meta").isJsonObject() ? env.getAsJsonObject("meta") : new JsonObject();
        if (status == 401) throw new ImError(401, str(meta, "message"));
        int code = meta.has("code") ? meta.get("code").getAsInt() : status;
        if (status >= 300 || code != 200) throw new ImError(code == 200 ? status : code, str(meta, "message"));
        return env.get("data");
    }
}
