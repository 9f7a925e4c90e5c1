// Stand-in for the app's HTTP API back end: its in-memory data and rules (users, tokens, likes,
// skips, matches/sessions, IM messages, uploaded media, pay orders, reports, verifications),
// seeded from seed.json. Used by BackendServer; nothing here is a canned answer.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class Store {
    static final Gson GSON = new Gson();
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final SecureRandom RND = new SecureRandom();

    /** A failed rule: the server answers HTTP {@code status} with {"meta":{"code","message"}}. */
    public static final class ApiError extends RuntimeException {
        final int status, code;
        ApiError(int status, int code, String message) { super(message); this.status = status; this.code = code; }
    }

    static ApiError bad(int code, String msg) { return new ApiError(400, code, msg); }

    public enum LikeState { PENDING, MATCHED, DELETED }

    public static final class Like {
        public final long id; public final String from, to, comment, cardType; public final boolean superLike;
        public final long time; public LikeState state = LikeState.PENDING; public boolean read, charged;
        Like(long id, String from, String to, String comment, boolean superLike, String cardType, long time) {
            this.id = id; this.from = from; this.to = to; this.comment = comment; this.superLike = superLike;
            this.cardType = cardType; this.time = time;
        }
    }

    public static final class Match {
        public final long id; public final String a, b; public final long time; public boolean active = true;
        public long lastActive;
        Match(long id, String a, String b, long time) { this.id = id; this.a = a; this.b = b; this.time = time; lastActive = time; }
        public String sessionId() { return "s" + id; }
        public String other(String me) { return a.equals(me) ? b : a; }
        boolean has(String u) { return a.equals(u) || b.equals(u); }
    }

    public static final class Message {
        public final long id; public final String from, to; public final long time; public final String type;
        public final JsonElement content, extra;
        Message(long id, String from, String to, long time, String type, JsonElement content, JsonElement extra) {
            this.id = id; this.from = from; this.to = to; this.time = time; this.type = type; this.content = content; this.extra = extra;
        }
    }

    public static final class Media {
        public final String id, contentType, owner; public final byte[] bytes; public final long time;
        Media(String id, String contentType, String owner, byte[] bytes, long time) {
            this.id = id; this.contentType = contentType; this.owner = owner; this.bytes = bytes; this.time = time;
        }
    }

    public static final class Order {
        public final String busTradeNo, userId, productId, channel, source; public final long price, time;
        public String payStatus = "unpaid";
        Order(String no, String userId, String productId, long price, String channel, String source, long time) {
            busTradeNo = no; this.userId = userId; this.productId = productId; this.price = price; this.channel = channel;
            this.source = source; this.time = time;
        }
    }

    /** A stored user: the seed's profile object plus the counters the rules change. */
    public static final class User {
        public final String id; public final JsonObject p; public int superLikes, boosts;
        public long lastActive, boostUntil; public boolean hidden;
        User(JsonObject p) {
            this.p = p; id = p.get("userId").getAsString();
            superLikes = p.has("superLikes") ? p.get("superLikes").getAsInt() : 0;
            boosts = p.has("boosts") ? p.get("boosts").getAsInt() : 0;
        }
        public String s(String k) { JsonElement e = p.get(k); return e == null || e.isJsonNull() ? "" : e.getAsString(); }
        public int i(String k, int def) { JsonElement e = p.get(k); return e == null || e.isJsonNull() ? def : e.getAsInt(); }
        public boolean b(String k) { JsonElement e = p.get(k); return e != null && !e.isJsonNull() && e.getAsBoolean(); }
        public JsonArray a(String k) { JsonElement e = p.get(k); return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray(); }
        public boolean registered() { return !s("nickname").isEmpty(); }
    }

    final JsonObject seed;
    final JsonObject config;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();          // token -> userId
    final Map<String, String> smsCodes = new HashMap<>();        // phone -> code
    final List<Like> likes = new ArrayList<>();
    final Map<String, Long> skips = new LinkedHashMap<>();       // "from>to" -> time
    final List<Match> matches = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final Map<String, Media> media = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<JsonObject> reports = new ArrayList<>();
    final List<JsonObject> verifications = new ArrayList<>();
    final Map<String, JsonObject> settings = new HashMap<>();    // userId -> merged senior settings
    private long seq = 1, clockOffset;

    Store(JsonObject seed) {
        this.seed = seed;
        this.config = seed.has("config") ? seed.getAsJsonObject("config") : new JsonObject();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = new User(e.getAsJsonObject().deepCopy());
            u.lastActive = now() - 60_000L * (users.size() * 7 + 1);
            users.put(u.id, u);
        }
        users.values().forEach(u -> { drawSeedMedia(u.p); });
    }

    /** Reads seed.json from the classpath resource stubs/backend/seed.json, else from the source folder. */
    static JsonObject loadSeed() {
        try (InputStream in = Store.class.getResourceAsStream("/stubs/backend/seed.json")) {
            if (in != null) return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException ignored) { }
        // File fallback: the stubs.backend.seed property, else stubs/stubs/backend/seed.json or
        // stubs/backend/seed.json under the working folder, the class folder or any of their parents.
        List<Path> tries = new ArrayList<>();
        String prop = System.getProperty("stubs.backend.seed");
        if (prop != null) tries.add(Path.of(prop));
        List<Path> roots = new ArrayList<>(List.of(Path.of("").toAbsolutePath()));
        try { roots.add(Path.of(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI())); } catch (Exception ignored) { }
        for (Path r : roots)
            for (Path d = r; d != null; d = d.getParent()) {
                tries.add(d.resolve("stubs/stubs/backend/seed.json"));
                tries.add(d.resolve("stubs/backend/seed.json"));
            }
        for (Path p : tries) {
            try {
                if (Files.isRegularFile(p)) return JsonParser.parseString(Files.readString(p)).getAsJsonObject();
            } catch (IOException ignored) { }
        }
        throw new IllegalStateException("seed.json not found on the classpath (stubs/backend/seed.json) nor by file path");
    }

    // ---- clock ----
    public synchronized long now() { return System.currentTimeMillis() + clockOffset; }
    /** Moves the server's clock forward (tests of like expiry and daily quotas). */
    public synchronized void advanceClock(long ms) { clockOffset += ms; }
    long startOfToday() { return LocalDate.ofInstant(Instant.ofEpochMilli(now()), ZONE).atStartOfDay(ZONE).toInstant().toEpochMilli(); }
    long likeTtl() { return (config.has("likeTtlHours") ? config.get("likeTtlHours").getAsLong() : 72) * 3_600_000L; }

    // ---- users and tokens ----
    public synchronized User user(String id) { return id == null ? null : users.get(id); }
    public synchronized User byToken(String token) { return token == null ? null : users.get(tokens.get(token)); }
    synchronized boolean isToken(String t) { return tokens.containsKey(t); }

    /** Issues a 6-digit code for the phone; it is what a login with that phone must bring. */
    synchronized String sendCode(String phone) {
        if (phone.isEmpty()) throw bad(40001, "请输入手机号");
        String code = String.format("%06d", RND.nextInt(1_000_000));
        smsCodes.put(phone, code);
        return code;
    }
    public synchronized String lastCode(String phone) { return smsCodes.get(phone); }

    /** Checks the phone's code, finds (or registers) the user and issues a token. */
    synchronized String[] login(String phone, String code) {
        if (phone.isEmpty()) throw bad(40001, "请输入手机号");
        String want = smsCodes.get(phone);
        if (want == null || !want.equals(code)) throw bad(40002, "验证码错误");
        smsCodes.remove(phone);
        User u = users.values().stream().filter(x -> phone.equals(x.s("phone"))).findFirst().orElse(null);
        boolean created = false;
        if (u == null) {
            JsonObject p = new JsonObject();
            p.addProperty("userId", String.valueOf(20000 + users.size() + 1));
            p.addProperty("phone", phone);
            p.addProperty("dailyLikeLimit", 8);
            u = new User(p);
            users.put(u.id, u);
            created = true;
        }
        return new String[]{u.id, issueToken(u.id), String.valueOf(created)};
    }

    public synchronized String issueToken(String userId) {
        byte[] b = new byte[16]; RND.nextBytes(b);
        StringBuilder sb = new StringBuilder("tk");
        for (byte x : b) sb.append(String.format("%02x", x));
        tokens.put(sb.toString(), userId);
        users.get(userId).lastActive = now();
        return sb.toString();
    }

    // ---- likes, skips, matches ----
    boolean liked(String from, String to) { return likes.stream().anyMatch(l -> l.from.equals(from) && l.to.equals(to) && l.state != LikeState.DELETED); }
    boolean superLiked(String from, String to) {
        return likes.stream().anyMatch(l -> l.from.equals(from) && l.to.equals(to) && l.superLike && l.state != LikeState.DELETED);
    }
    boolean skipped(String from, String to) { return skips.containsKey(from + ">" + to); }
    Match activeMatch(String a, String b) {
        return matches.stream().filter(m -> m.active && m.has(a) && m.has(b)).findFirst().orElse(null);
    }
    boolean expired(Like l) { return now() - l.time >= likeTtl(); }
    Like pendingLike(String from, String to) {
        return likes.stream().filter(l -> l.from.equals(from) && l.to.equals(to) && l.state == LikeState.PENDING).findFirst().orElse(null);
    }

    int likesToday(String uid) {
        long start = startOfToday();
        return (int) likes.stream().filter(l -> l.from.equals(uid) && l.charged && l.time >= start).count();
    }
    int dailyLimit(User u) { return u.i("dailyLikeLimit", 8); }
    public synchronized int remainLikes(User u) { return Math.max(0, dailyLimit(u) - likesToday(u.id)); }

    /** Users for the recommend feed: not the viewer, registered, not hidden, not yet liked/skipped/matched. */
    synchronized List<User> recommend(User me) {
        List<User> out = new ArrayList<>();
        for (User u : users.values())
            if (!u.id.equals(me.id) && u.registered() && !u.hidden && !liked(me.id, u.id) && !skipped(me.id, u.id)
                    && activeMatch(me.id, u.id) == null) out.add(u);
        return out;
    }

    synchronized List<User> skippedBy(User me) {
        List<User> out = new ArrayList<>();
        skips.keySet().stream().filter(k -> k.startsWith(me.id + ">")).map(k -> users.get(k.substring(k.indexOf('>') + 1)))
                .filter(u -> u != null).forEach(out::add);
        java.util.Collections.reverse(out);
        return out;
    }

    synchronized List<User> likedBy(User me) {
        List<User> out = new ArrayList<>();
        for (int i = likes.size() - 1; i >= 0; i--) {
            Like l = likes.get(i);
            if (l.from.equals(me.id) && l.state == LikeState.PENDING) out.add(users.get(l.to));
        }
        return out;
    }

    /** Likes the user received and has not answered; {@code expired}: null = all, true/false = only those. */
    synchronized List<Like> received(User me, Boolean expired) {
        List<Like> out = new ArrayList<>();
        for (int i = likes.size() - 1; i >= 0; i--) {
            Like l = likes.get(i);
            if (l.to.equals(me.id) && l.state == LikeState.PENDING && (expired == null || expired == expired(l))) out.add(l);
        }
        return out;
    }

    synchronized Like likeById(long id) { return likes.stream().filter(l -> l.id == id).findFirst().orElse(null); }

    /** Result of a like: the stored like, the match it made (or null), and the other side's like that met it. */
    static final class LikeResult { Like like; Match match; Like met; boolean added; }

    synchronized LikeResult like(User me, String toId, String comment, boolean superLike, String cardType, boolean free) {
        User to = users.get(toId);
        if (to == null || to.id.equals(me.id)) throw bad(40004, "用户不存在");
        if (activeMatch(me.id, to.id) != null) throw bad(40005, "你们已经匹配");
        LikeResult r = new LikeResult();
        Like existing = pendingLike(me.id, to.id);
        if (existing != null) { r.like = existing; return r; }
        if (!free) {
            if (superLike && me.superLikes <= 0) throw bad(40074, "超级喜欢次数不足");
            if (!superLike && remainLikes(me) <= 0) throw bad(40074, "今日喜欢次数已用完");
            if (superLike) me.superLikes--;
        }
        r.like = new Like(seq++, me.id, to.id, comment == null ? "" : comment, superLike, cardType, now());
        r.like.charged = !free && !superLike;
        r.added = true;
        likes.add(r.like);
        skips.remove(me.id + ">" + to.id);
        me.lastActive = now();
        Like theirs = pendingLike(to.id, me.id);
        if (theirs != null) {
            theirs.state = LikeState.MATCHED; r.like.state = LikeState.MATCHED; r.met = theirs;
            r.match = new Match(seq++, to.id, me.id, now());
            matches.add(r.match);
        }
        return r;
    }

    synchronized void skip(User me, String toId) {
        if (users.get(toId) == null || toId.equals(me.id)) throw bad(40004, "用户不存在");
        skips.put(me.id + ">" + toId, now());
        me.lastActive = now();
    }

    /** Answers a received like: "match" likes back (no quota), anything else deletes it. */
    synchronized LikeResult deal(User me, String otherId, Long commentId, boolean match) {
        Like l = commentId != null ? likeById(commentId) : null;
        if (l == null || !l.to.equals(me.id)) l = otherId == null ? null : pendingLike(otherId, me.id);
        if (l == null || l.state != LikeState.PENDING) throw bad(40006, "这条喜欢已失效");
        if (!match) { l.state = LikeState.DELETED; LikeResult r = new LikeResult(); r.met = l; return r; }
        return like(me, l.from, "", false, "avatar", true);
    }

    synchronized Match cancelMatch(User me, String otherId) {
        Match m = otherId == null ? null : activeMatch(me.id, otherId);
        if (m == null) throw bad(40007, "你们还没有匹配");
        m.active = false;
        return m;
    }

    synchronized List<Match> sessions(User me) {
        List<Match> out = new ArrayList<>();
        for (Match m : matches) if (m.active && m.has(me.id)) out.add(m);
        out.sort((x, y) -> Long.compare(y.lastActive, x.lastActive));
        return out;
    }

    // ---- messages (used by the IM stand-in) ----
    synchronized Message send(User me, String toId, String type, JsonElement content, JsonElement extra) {
        if (users.get(toId) == null) throw bad(40004, "用户不存在");
        Match m = activeMatch(me.id, toId);
        if (m == null) throw new ApiError(403, 40007, "你们还没有匹配，无法发送消息");
        Message msg = new Message(seq++, me.id, toId, now(), type == null || type.isEmpty() ? "text" : type, content, extra);
        messages.add(msg);
        m.lastActive = msg.time;
        me.lastActive = msg.time;
        return msg;
    }

    /** A custom IM message from the official account (user id "1") to a user: the server's own notices. */
    synchronized Message notice(String toId, JsonElement content) {
        Message msg = new Message(seq++, "1", toId, now(), "custom", content, new JsonObject());
        messages.add(msg);
        return msg;
    }

    synchronized List<Message> pull(User me, long since, String with) {
        List<Message> out = new ArrayList<>();
        for (Message m : messages)
            if (m.id > since && (m.to.equals(me.id) || m.from.equals(me.id))
                    && (with == null || with.isEmpty() || m.to.equals(with) || m.from.equals(with))) out.add(m);
        return out;
    }

    synchronized Message lastMessage(String a, String b) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message m = messages.get(i);
            if ((m.from.equals(a) && m.to.equals(b)) || (m.from.equals(b) && m.to.equals(a))) return m;
        }
        return null;
    }

    // ---- media, orders, reports, verifications ----
    synchronized Media putMedia(String owner, String contentType, byte[] bytes, String ext) {
        String id = "m" + (seq++) + (ext == null || ext.isEmpty() ? "" : "." + ext);
        Media m = new Media(id, contentType, owner, bytes, now());
        media.put(id, m);
        return m;
    }
    public synchronized Media media(String id) { return media.get(id); }

    synchronized Order createOrder(User me, String productId, String channel, String source) {
        JsonObject prod = product(productId);
        if (prod == null) throw bad(40008, "商品不存在");
        String no = "T" + now() + (seq++);
        Order o = new Order(no, me.id, productId, prod.get("price").getAsLong(), channel, source, now());
        orders.put(no, o);
        return o;
    }
    public synchronized Order order(String no) { return orders.get(no); }
    /** Only a test may call this: marks an order paid as a payment provider's notice would. */
    /** Marks an order paid and gives its buyer what the product holds (only tests call this: the pay stand-ins answer unpaid). */
    public synchronized void markOrderPaid(String busTradeNo) {
        Order o = orders.get(busTradeNo);
        if (o == null || "success".equals(o.payStatus)) return;
        o.payStatus = "success";
        User u = users.get(o.userId);
        String cat = product(o.productId).get("category").getAsString();
        if (cat.equals("vip") || cat.equals("svip")) {
            u.p.addProperty(cat, true);
            u.p.addProperty("vipExpireTime", (int) (now() / 1000 + 30L * 24 * 3600));
        } else if (cat.equals("super_like")) u.superLikes += 3;
        else if (cat.equals("boost")) { u.boosts += 1; useBoost(u); } // a bought boost starts at once
        else if (cat.equals("like")) u.p.addProperty("dailyLikeLimit", u.i("dailyLikeLimit", 8) + 10);
    }

    // ---- boosts ----
    long boostMs() { return (config.has("boostMinutes") ? config.get("boostMinutes").getAsLong() : 30) * 60_000L; }
    /** Uses one of the user's boosts: their exposure runs for boostMs more from now (or from the running one's end). */
    synchronized void useBoost(User u) {
        if (u.boosts <= 0) throw bad(40075, "曝光加速次数不足");
        u.boosts--;
        u.boostUntil = Math.max(now(), u.boostUntil) + boostMs();
    }
    public synchronized long boostRemainSec(User u) { return Math.max(0, (u.boostUntil - now()) / 1000); }

    JsonObject product(String id) {
        for (JsonElement e : seed.getAsJsonArray("products"))
            if (e.getAsJsonObject().get("productId").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    synchronized JsonObject addReport(User me, JsonObject body) {
        JsonObject r = body.deepCopy();
        r.addProperty("reportId", seq++);
        r.addProperty("reporterId", me.id);
        r.addProperty("time", now());
        reports.add(r);
        return r;
    }
    public synchronized List<JsonObject> reports() { return new ArrayList<>(reports); }

    synchronized JsonObject addVerification(User me, JsonObject body) {
        JsonObject v = body.deepCopy();
        v.addProperty("verificationId", seq++);
        v.addProperty("userId", me.id);
        v.addProperty("time", now());
        verifications.add(v);
        return v;
    }

    synchronized long nextId() { return seq++; }

    synchronized void mergeSettings(User me, JsonObject body) {
        merge(settings.computeIfAbsent(me.id, k -> JsonParser.parseString(
                "{\"push\":{\"openTalkMsgPush\":true,\"openLikeMsgPush\":true,\"openAppMsgPush\":true}}").getAsJsonObject()), body);
    }

    /** Nested merge: an object value updates the stored object's fields, anything else replaces. */
    private static void merge(JsonObject into, JsonObject from) {
        from.entrySet().forEach(e -> {
            JsonElement old = into.get(e.getKey());
            if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) merge(old.getAsJsonObject(), e.getValue().getAsJsonObject());
            else into.add(e.getKey(), e.getValue());
        });
    }

    private static final java.util.Set<String> EDITABLE = java.util.Set.of("nickname", "avatar", "birthday", "height", "hometown",
            "school", "occupation", "degree", "drink", "smoke", "purpose", "sexual", "address", "liveAddress", "questions", "voice");

    /** Saves the editable profile fields of [body] (getUserInfo names); flash points keep their photos' URLs, new ones get an id. */
    synchronized void updateProfile(User me, JsonObject body) {
        body.entrySet().forEach(e -> { if (EDITABLE.contains(e.getKey()) && !e.getValue().isJsonNull()) me.p.add(e.getKey(), e.getValue()); });
        if (body.has("profileExtra") && body.get("profileExtra").isJsonObject())
            body.getAsJsonObject("profileExtra").entrySet().forEach(e -> me.p.add(e.getKey(), e.getValue()));
        if (body.has("flashPoints") && body.get("flashPoints").isJsonArray()) {
            JsonArray saved = new JsonArray();
            for (JsonElement f : body.getAsJsonArray("flashPoints")) {
                JsonObject x = f.getAsJsonObject(), y = new JsonObject();
                y.addProperty("flashPointId", x.has("flashPointId") && !x.get("flashPointId").isJsonNull() ? x.get("flashPointId").getAsLong() : seq++);
                y.add("flashPointText", x.has("flashPointText") ? x.get("flashPointText") : new JsonPrimitive(""));
                y.add("desc", x.has("desc") ? x.get("desc") : new JsonPrimitive(""));
                y.add("photos", x.has("urls") && x.get("urls").isJsonArray() ? x.get("urls") : new JsonArray());
                saved.add(y);
            }
            me.p.add("flashPoints", saved);
        }
    }

    // ---- seed images: a small PNG of one colour, drawn per media:NAME reference ----
    private void drawSeedMedia(JsonElement e) {
        if (e == null) return;
        if (e.isJsonPrimitive() && e.getAsString().startsWith("media:")) {
            String name = e.getAsString().substring(6);
            media.computeIfAbsent(name, n -> new Media(n, "image/png", null, png(n), now()));
        } else if (e.isJsonArray()) e.getAsJsonArray().forEach(this::drawSeedMedia);
        else if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(x -> drawSeedMedia(x.getValue()));
    }

    static byte[] png(String name) {
        int w = 64, h = 64, rgb = name.hashCode() & 0xFFFFFF;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) { z.write(rgb >> 16); z.write((rgb >> 8) & 255); z.write(rgb & 255); }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
            chunk(out, "IHDR", ihdr); chunk(out, "IDAT", raw.toByteArray()); chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) { throw new IllegalStateException(e); }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(int4(data.length)); out.write(t); out.write(data);
        CRC32 crc = new CRC32(); crc.update(t); crc.update(data);
        out.write(int4((int) crc.getValue()));
    }

    static byte[] int4(int v) { return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v}; }
}
