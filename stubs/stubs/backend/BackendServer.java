// Stand-in for the app's HTTP API back end (the /v1 and /v2 endpoints the app calls on its API
// host): a small working replacement on 127.0.0.1 that answers from its own in-memory data,
// seeded from seed.json, in the JSON shapes the app's beans read. startTls serves the same routes over
// TLS with the server certificate of tls.json (issued by the test root CA the app pins, MomoRootCA.der).
//
// Envelope: success = HTTP 200 {"meta":{"code":200,"message":"success"},"data":…}; a broken rule =
// HTTP 400 {"meta":{"code":4xxxx,"message":…}} (the app parses it as ErrorMsg); no or unknown token
// on a user endpoint = HTTP 401 (the app logs out). Uploads also carry "ec":0,"em":"".
// A like that stays pending (POST /v1/like) sends the liked user an IM custom message from the official
// account "1": {actionType: newLike|newSuperLike, likeCount, validLikeCount, picture: the liker's avatar}.
// Auth: the token issued by the login is looked for in the Authorization header (any word of it,
// e.g. "MAC <token>" or "MAC id=\"<token>\",ts=…,mac=…"), else in X-Token or a "token" parameter.
// Parameters: query string, JSON body, form or multipart fields, merged; any method is accepted.
//
// Endpoints for the IM stand-in and tests (not called by the app):
//   POST /stub/im/send  {to, type?, content, extra?}      -> data = the stored message
//        (sender = token's user; the two users must have an active match)
//   GET  /stub/im/pull?since=<last id>&with=<uid>?        -> data {list:[message…], last:<max id>}
//        message = {id, msgId, from, to, time, type, content, extra}
//   POST /stub/boost/use                                  -> data {count, remainSec}: the token's user uses one
//        of their boosts (it runs 30 minutes, config "boostMinutes"; a paid boost order starts one at once)
//   GET  /stub/sms/last?phone=<phone>                      -> data {phone, code}: the SMS inbox of
//        this stand-in (the code issued by …/phone/code/send that …/users/login must bring)
//   GET  /media/<id>                                       -> stored bytes (uploads, seed images), Range supported
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static stubs.backend.Views.o;

public final class BackendServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Views views;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Extras extras = new Extras();

    interface Handler { Object handle(Req r) throws Exception; }

    /** A parsed request: merged parameters, uploaded files and the user its token names. */
    static final class Req {
        String method, path; Map<String, String> headers = new HashMap<>();
        JsonObject p = new JsonObject(); List<Part> files = new ArrayList<>(); Store.User user; HttpExchange ex;
        String s(String... keys) {
            for (String k : keys) {
                JsonElement e = p.get(k);
                if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) return e.getAsString();
            }
            return "";
        }
        int i(String key, int def) { try { return Integer.parseInt(s(key)); } catch (NumberFormatException e) { return def; } }
        boolean b(String... keys) { String v = s(keys).toLowerCase(Locale.ROOT); return v.equals("true") || v.equals("1"); }
    }
    record Part(String name, String filename, String contentType, byte[] bytes) { }

    /** A raw (non-JSON) answer, e.g. media bytes. */
    record Raw(int status, String contentType, byte[] bytes, Map<String, String> headers) { }

    private BackendServer(int port, boolean tls) throws IOException {
        store = new Store(Store.loadSeed());
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        http = tls ? HttpsServer.create(address, 0) : HttpServer.create(address, 0);
        if (tls) ((HttpsServer) http).setHttpsConfigurator(new HttpsConfigurator(serverTls()));
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stub-backend"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        views = new Views(store, baseUrl());
        registerRoutes();
        extras.register(routes, baseUrl());
        http.createContext("/", this::serve);
        http.start();
    }

    public static BackendServer start(int port) { return create(port, false); }
    /** The same routes over TLS, with the certificate of tls.json (*.example, *.service.example; issued by the test root CA of MomoRootCA.der). */
    public static BackendServer startTls(int port) { return create(port, true); }
    private static BackendServer create(int port, boolean tls) {
        try { return new BackendServer(port, tls); } catch (IOException e) { throw new IllegalStateException("cannot start the back-end stand-in", e); }
    }
    private static SSLContext serverTls() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/stubs/backend/tls.json")) {
            if (in == null) throw new IOException("tls.json is not on the class path");
            JsonObject j = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            char[] password = j.get("password").getAsString().toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(new ByteArrayInputStream(Base64.getDecoder().decode(j.get("p12").getAsString())), password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (GeneralSecurityException e) {
            throw new IOException("bad TLS identity in tls.json", e);
        }
    }
    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return (http instanceof HttpsServer ? "https" : "http") + "://127.0.0.1:" + port(); }
    public Store store() { return store; }
    public void stop() { http.stop(0); pool.shutdownNow(); }
    /** The offline packages' signing key (X.509, Base64) and feature key (Base64): the app's key holder stand-in reads them. */
    public String offlinePublicKey() { return java.util.Base64.getEncoder().encodeToString(extras.keys.getPublic().getEncoded()); }
    public String offlineFeatureKey() { return java.util.Base64.getEncoder().encodeToString(extras.featureKey); }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    // ---------------------------------------------------------------- routes
    private void registerRoutes() {
        routes.put("/v1/users/recommend", r -> {
            Store.User me = auth(r);
            List<JsonObject> list = new ArrayList<>();
            // Acted-upon users drop out of the candidates, so each call serves the first `limit` left.
            for (Store.User u : store.recommend(me)) list.add(views.feedUser(u, me));
            JsonObject d = Views.page(list, 1, r.i("limit", 20));
            return withFeedExtras(d, me);
        });
        routes.put("/v1/users/skip/list", r -> {
            Store.User me = auth(r);
            List<JsonObject> list = new ArrayList<>();
            for (Store.User u : store.skippedBy(me)) list.add(views.feedUser(u, me));
            return withFeedExtras(Views.page(list, r.i("offset", 1), r.i("limit", 20)), me);
        });
        routes.put("/v1/users/skip/add", r -> {
            Store.User me = auth(r);
            String other = other(r, me);
            store.skip(me, other);
            return o("userId", other, "skipped", true, "hasSkipUsers", true);
        });
        routes.put("/v1/like", r -> {
            Store.User me = auth(r);
            String other = other(r, me);
            boolean sup = r.b("isSuperLike", "superLike", "is_superlike", "isSuperlike", "superlike", "is_superlikeing");
            String card = r.s("cardType", "likeType", "type", "contentType");
            Store.LikeResult res = store.like(me, other, r.s("comment", "content", "message", "msg", "text"), sup,
                    card.isEmpty() ? "avatar" : card, false);
            if (res.added && res.match == null) {
                Store.User to = store.user(other);
                store.notice(other, o("actionType", sup ? "newSuperLike" : "newLike", "likeCount", store.received(to, null).size(),
                        "validLikeCount", store.received(to, false).size(), "picture", views.url(me.s("avatar"))));
            }
            return likeAnswer(me, res);
        });
        routes.put("/v1/users/relationships", r -> {
            Store.User me = auth(r);
            String type = r.s("type", "dealType", "action").toLowerCase(Locale.ROOT);
            boolean match = type.contains("match") || type.equals("like") || type.equals("1");
            String cid = r.s("commentId", "likeId");
            Long commentId = cid.matches("\\d+") ? Long.parseLong(cid) : null;
            Store.LikeResult res = store.deal(me, otherOrNull(r, me), commentId, match);
            return match ? likeAnswer(me, res) : o("userId", res.met.from, "commentId", res.met.id, "deleted", true);
        });
        routes.put("/v1/relationships/match/cancel", r -> {
            Store.User me = auth(r);
            Store.Match m = store.cancelMatch(me, otherOrNull(r, me));
            return o("userId", m.other(me.id), "sessionId", m.sessionId(), "canceled", true);
        });
        routes.put("/v1/like/valid/likedme", r -> likeList(r, false));
        routes.put("/v1/like/expire/likedme", r -> likeList(r, true));
        routes.put("/v1/like/whoLikeMe", r -> likeList(r, null));
        routes.put("/v1/like/hasLiked", r -> {
            Store.User me = auth(r);
            List<JsonObject> list = new ArrayList<>();
            for (Store.User u : store.likedBy(me)) list.add(views.feedUser(u, me));
            return Views.page(list, r.i("offset", 1), r.i("limit", 20));
        });
        routes.put("/v1/im/session/list", r -> {
            Store.User me = auth(r);
            int size = store.config.has("sessionPageSize") ? store.config.get("sessionPageSize").getAsInt() : 20;
            int page = Math.max(1, r.i("pageNum", r.i("page", r.i("offset", 1))));
            List<Store.Match> all = store.sessions(me);
            List<JsonObject> list = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) list.add(views.session(all.get(i), me.id));
            return o("list", Views.arr(list), "remain", Math.max(0, all.size() - page * size), "total", all.size());
        });
        routes.put("/v1/users/getUsersPartInfo", r -> {
            auth(r);
            List<JsonObject> list = new ArrayList<>();
            JsonElement ids = r.p.get("userIds");
            if (ids != null && ids.isJsonArray())
                for (JsonElement id : ids.getAsJsonArray()) { Store.User u = store.user(id.getAsString()); if (u != null) list.add(views.partInfo(u)); }
            return Views.arr(list);
        });
        routes.put("/v1/users/me", r -> myPage(auth(r)));
        routes.put("/v1/users/getUserInfo", r -> {
            Store.User me = auth(r);
            Store.User u = store.user(r.s("userId", "uid"));
            return views.meInfo(u == null ? me : u);
        });
        routes.put("/v1/users/updateUserInfo", r -> {
            Store.User me = auth(r);
            store.updateProfile(me, r.p);
            return views.meInfo(me);
        });
        routes.put("/v1/users/info/preview", r -> {
            Store.User me = auth(r);
            String uid = r.s("userId", "uid");
            Store.User u = uid.isEmpty() ? me : store.user(uid);
            if (u == null) throw Store.bad(40004, "用户不存在");
            return views.feedUser(u, me);
        });
        routes.put("/v1/users/recommend/choiceness", r -> {
            Store.User me = auth(r);
            List<JsonObject> list = new ArrayList<>();
            for (Store.User u : store.users.values())
                if (!u.id.equals(me.id) && u.registered() && u.b("verified") && store.activeMatch(me.id, u.id) == null)
                    list.add(o("userInfo", views.feedUser(u, me), "isLiked", store.liked(me.id, u.id)));
            long next = nextMidnight();
            return o("list", Views.arr(list), "isHide", me.hidden, "choicenessUpdateTime", next,
                    "choicenessUpdateSec", (next - store.now()) / 1000, "loadingRefreshSec", 3,
                    "choicenessCardContent", "今日精选 " + list.size() + " 位", "choicenessCardContentLightText", String.valueOf(list.size()));
        });
        routes.put("/v1/users/getConfig", r -> config(optionalAuth(r)));
        routes.put("/v1/users/abtest/config", r -> abtest());
        routes.put("/v1/users/upgrade", r -> o("upgradeSwitch", false, "upgradeLink", "", "toast", "", "toCancel", 1,
                "reason", "no newer build is known to this server"));
        routes.put("/v1/setting/senior/update", r -> {
            Store.User me = auth(r);
            JsonObject body = r.p.deepCopy();
            store.mergeSettings(me, body);
            return store.settings.get(me.id);
        });
        routes.put("/v1/resources/getResources", r -> {
            Store.User me = auth(r);
            return o("userId", me.id, "nickname", me.s("nickname"), "avatar", views.url(me.s("avatar")),
                    "title", me.s("nickname") + "的名片", "desc", Views.region(me) + " " + me.s("occupation"),
                    "url", views.url(me.s("avatar")));
        });
        routes.put("/v1/privilege/vipInfo", r -> {
            Store.User me = auth(r);
            List<JsonObject> priv = new ArrayList<>(), prods = new ArrayList<>();
            for (JsonElement e : store.seed.getAsJsonArray("privileges")) {
                JsonObject x = e.getAsJsonObject().deepCopy(); x.addProperty("switchSvip", me.b("svip")); priv.add(x);
            }
            for (JsonElement e : store.seed.getAsJsonArray("products")) {
                String c = e.getAsJsonObject().get("category").getAsString();
                if (c.equals("vip") || c.equals("svip")) prods.add(goods(e.getAsJsonObject(), me));
            }
            JsonObject check = o("vip", o("type", me.b("vip") || me.b("svip") ? "renew" : "buy", "tooltipMsg", "", "buttonMsg", me.b("vip") ? "续费会员" : "开通会员", "scalingText", ""),
                    "svip", o("type", me.b("svip") ? "renew" : "buy", "tooltipMsg", "", "buttonMsg", me.b("svip") ? "续费超级会员" : "开通超级会员", "scalingText", ""));
            return o("isVip", me.b("vip"), "isSvip", me.b("svip"), "check", check,
                    "userPrivilege", o("vipAndSvipInfo", Views.arr(priv)), "android", o("products", Views.arr(prods)));
        });
        routes.put("/v1/privilege/boost", r -> {
            Store.User me = auth(r);
            return o("status", "normal", "count", me.boosts, "remainSec", store.boostRemainSec(me), "icon", "",
                    "beforeText", me.boosts > 0 ? "你还有" + me.boosts + "次曝光加速" : "曝光加速已用完",
                    "afterText", "", "buttonMsg", me.boosts > 0 ? "立即使用" : "去购买",
                    "actionUrl", me.boosts > 0 ? "" : "snailapp://buyBoost?type=buyBoost");
        });
        routes.put("/v1/superLike/getProductInfo", r -> {
            Store.User me = auth(r);
            String cat = r.s("category");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : store.seed.getAsJsonArray("products"))
                if (cat.isEmpty() || e.getAsJsonObject().get("category").getAsString().equals(cat)) list.add(goods(e.getAsJsonObject(), me));
            if (list.isEmpty()) throw Store.bad(40008, "没有可购买的商品");
            return o("products", Views.arr(list), "recommend", Views.arr(java.util.Collections.singletonList(o("content", list.get(0).get("description").getAsString()))),
                    "description", o("text", list.get(0).get("productName").getAsString(), "lightText", list.get(0).get("priceText").getAsString()),
                    "bottomText", "", "bottomOneLine", false, "defaultPayment", "ali",
                    "scene", r.s("scene"), "extendField", new JsonObject());
        });
        routes.put("/v1/payment/createPayOrder", r -> {
            Store.User me = auth(r);
            JsonObject prod = store.product(r.s("productId"));
            if (prod == null) throw Store.bad(40008, "商品不存在");
            if (!r.s("price").isEmpty() && Long.parseLong(r.s("price").replaceAll("\\.0+$", "")) != prod.get("price").getAsLong())
                throw Store.bad(40009, "商品价格已变化，请重新下单");
            String channel = r.s("channel").isEmpty() ? "alipay" : r.s("channel");
            Store.Order ord = store.createOrder(me, prod.get("productId").getAsString(), channel, r.s("source"));
            String c = channel.toLowerCase(Locale.ROOT);
            if (c.contains("wx") || c.contains("wechat") || c.contains("weixin")) {
                // The WeChat answer leaves weixin_app_id, partner_id and sign empty and builds
                // prepay_id from the order number, so the WeChat Pay SDK on the device cannot
                // complete a payment with it, unlike a real back end, which must hand back the
                // prepay_id WeChat Pay issued and a request signed for the app's WeChat app id.
                return o("busTradeNo", ord.busTradeNo, "payStatus", ord.payStatus, "wx", o("result", o("bus_trade_no", ord.busTradeNo,
                        "weixin_app_id", "", "partner_id", "", "prepay_id", "prepay_" + ord.busTradeNo, "packages", "Sign=WXPay",
                        "noncestr", Long.toHexString(store.nextId() * 2654435761L), "timestamp", String.valueOf(ord.time / 1000), "sign", "")));
            }
            // ali_pay_message here is a bare query string with no app_id, method or sign, unlike
            // the signed order string the Alipay SDK needs to start a payment, so an Alipay
            // payment opened with it does not go through.
            return o("busTradeNo", ord.busTradeNo, "payStatus", ord.payStatus, "ali", o("result", o("bus_trade_no", ord.busTradeNo,
                    "ali_pay_message", "out_trade_no=" + ord.busTradeNo + "&total_amount=" + (ord.price / 100.0)
                            + "&subject=" + prod.get("productName").getAsString())));
        });
        routes.put("/v1/payment/getPayResult", r -> {
            Store.User me = auth(r);
            Store.Order ord = store.order(r.s("busTradeNo", "bus_trade_no"));
            if (ord == null || !ord.userId.equals(me.id)) throw Store.bad(40063, "订单不存在");
            JsonObject prod = store.product(ord.productId);
            return o("busTradeNo", ord.busTradeNo, "payStatus", ord.payStatus, "productId", ord.productId,
                    "productType", prod.get("category").getAsString(), "count", 0,
                    "remainCount", prod.get("category").getAsString().equals("boost") ? store.boostRemainSec(me) : me.superLikes,
                    "text", "", "textDesc", "", "highLightText", "");
        });
        routes.put("/v1/platform/reports", r -> report(r));
        routes.put("/v1/feed/report", r -> report(r));
        routes.put("/v1/feed/recommend", r -> {
            Store.User me = auth(r);
            // Posts are the other users' flash points (their photo stories), newest users first.
            List<JsonObject> list = new ArrayList<>();
            for (Store.User u : store.users.values())
                if (!u.id.equals(me.id) && u.registered())
                    for (JsonElement f : u.a("flashPoints")) {
                        JsonObject fp = f.getAsJsonObject();
                        List<JsonObject> pics = new ArrayList<>();
                        for (JsonElement ph : fp.getAsJsonArray("photos"))
                            pics.add(o("url", views.url(ph.getAsString()), "flashPointText", fp.get("flashPointText"), "tips", fp.get("desc")));
                        list.add(o("id", u.id + "-" + fp.get("flashPointId").getAsString(), "userId", u.id,
                                "relationshipType", store.liked(u.id, me.id) ? "momentLikedMe" : store.liked(me.id, u.id) ? "momentLiked" : "recommend",
                                "name", u.s("nickname"), "avatar", views.url(u.s("avatar")), "feedActive", "刚刚", "active", "",
                                "detail", o("type", "flashPic", "title", fp.get("flashPointText"), "subTitle", fp.get("desc"), "flashPics", Views.arr(pics)),
                                "whoLikeMe", null, "otherUserProfile", views.feedUser(u, me)));
                    }
            return o("list", Views.arr(list), "hasNext", false, "isHasNext", false, "hasNew", !list.isEmpty(),
                    "isHasNew", !list.isEmpty(), "sessionId", r.s("sessionId"));
        });
        routes.put("/v1/upload/image", r -> upload(r));
        routes.put("/v1/upload/audio", r -> upload(r));
        routes.put("/v1/upload/video", r -> upload(r));
        routes.put("/stub/im/send", r -> {
            Store.User me = auth(r);
            JsonElement content = r.p.has("content") ? r.p.get("content") : new JsonPrimitive(r.s("text"));
            return views.message(store.send(me, r.s("to", "toUserId", "chatWith"), r.s("type"), content, r.p.get("extra")));
        });
        routes.put("/stub/im/pull", r -> {
            Store.User me = auth(r);
            List<JsonObject> list = new ArrayList<>();
            long last = r.s("since").matches("\\d+") ? Long.parseLong(r.s("since")) : 0;
            for (Store.Message m : store.pull(me, last, r.s("with"))) { list.add(views.message(m)); last = Math.max(last, m.id); }
            return o("list", Views.arr(list), "last", last);
        });
        routes.put("/stub/boost/use", r -> {
            Store.User me = auth(r);
            store.useBoost(me);
            return o("count", me.boosts, "remainSec", store.boostRemainSec(me));
        });
        routes.put("/stub/sms/last", r -> o("phone", r.s("phone"), "code", store.lastCode(r.s("phone"))));
    }

    private static final Pattern V2_TOKENS = Pattern.compile("/v2/users/([^/]+)/verification-tokens");
    private static final Pattern V2_VERIFY = Pattern.compile("/v2/users/([^/]+)/verifications/([^/]+)");

    /** Paths that are matched by shape rather than exactly. */
    private Object dynamic(Req r) throws Exception {
        String path = r.path;
        if (path.endsWith("/phone/code/send")) {
            String phone = phone(r);
            store.sendCode(phone);
            return o("phone", phone, "sent", true, "length", 6);
        }
        if (path.endsWith("/users/login")) {
            String[] res = store.login(phone(r), r.s("code", "verifyCode", "smsCode", "vcode", "captcha", "verificationCode"));
            Store.User u = store.user(res[0]);
            return o("token", o("userId", res[0], "value", res[1]), "abtest", abtest(), "choicenessClosed", false,
                    "isNewUser", Boolean.parseBoolean(res[2]), "registerStatus", u.registered() ? "activated" : "inactivated");
        }
        Matcher m = V2_TOKENS.matcher(path);
        if (m.matches()) {
            Store.User me = ownPath(r, m.group(1));
            long id = store.nextId();
            JsonObject tok = o("certifyId", "c" + id, "token", "vt" + Long.toHexString(id * 0x9E3779B97F4A7C15L), "userId", me.id,
                    "provider", "faceIdv5", "verifyType", "liveness", "productId", r.s("productId"));
            if (r.s("type").equals("identity")) { // the real-name check runs on the Volc provider with short-lived keys
                tok.addProperty("provider", "volcEnginePro");
                tok.addProperty("verifyType", "identity");
                // These access keys and this STS token are derived from the id alone and are not
                // accepted by any Volcengine service, unlike the short-lived credentials a real
                // back end obtains from it, so calls the identity SDK makes with them are refused.
                tok.add("volcEngineProToken", o("accessKeyId", "AK" + Long.toHexString(id * 31), "secretAccessKey", "SK" + Long.toHexString(id * 37),
                        "stsToken", "sts" + id, "bytedToken", tok.get("token").getAsString(), "clientConfig", "{}"));
            }
            store.addVerification(me, o("issued", tok));
            return o("verificationTokens", Views.arr(List.of(tok)));
        }
        m = V2_VERIFY.matcher(path);
        if (m.matches()) {
            Store.User me = ownPath(r, m.group(1));
            boolean clientOk = r.s("clientStatus").isEmpty() || r.s("clientStatus").equals("0"); // the SDK's own outcome
            if (r.p.has("idCard") && r.p.get("idCard").isJsonObject()) {
                JsonElement t = r.p.getAsJsonObject("idCard").get("token");
                String token = t == null || t.isJsonNull() ? "" : t.getAsString();
                boolean issued = !token.isEmpty() && store.verifications.stream().anyMatch(v -> v.has("issued") && v.get("userId").getAsString().equals(me.id)
                        && v.getAsJsonObject("issued").get("token").getAsString().equals(token));
                String status = issued && r.s("clientStatus").equals("0") ? "pending" : "rejected";
                JsonObject v = store.addVerification(me, o("report", r.p, "status", status));
                return o("verifications", Views.arr(List.of(o("verificationId", v.get("verificationId"), "idCard", o("status", status)))));
            }
            JsonObject pic = r.p.has("picture") && r.p.get("picture").isJsonObject() ? r.p.getAsJsonObject("picture") : new JsonObject();
            String cert = pic.has("certifyId") ? pic.get("certifyId").getAsString() : "";
            boolean issued = store.verifications.stream().anyMatch(v -> v.has("issued") && v.get("userId").getAsString().equals(me.id)
                    && v.getAsJsonObject("issued").get("certifyId").getAsString().equals(cert));
            String token = pic.has("token") ? pic.get("token").getAsString() : "";
            // Pending review when it answers a token this server issued, carries the SDK's result token and the SDK passed.
            String status = issued && !token.isEmpty() && clientOk ? "pending" : "rejected";
            JsonObject v = store.addVerification(me, o("report", r.p, "status", status));
            return o("verifications", Views.arr(List.of(o("verificationId", v.get("verificationId"), "picture", o("status", status)))));
        }
        if (path.startsWith("/media/") && r.method.equals("GET")) return media(r, path.substring(7));
        return null;
    }

    // ---------------------------------------------------------------- helpers of the routes
    private JsonObject withFeedExtras(JsonObject d, Store.User me) {
        d.add("complete", views.complete(me));
        d.addProperty("isHide", me.hidden);
        d.add("topTips", null);
        d.addProperty("todayRemainLikeCount", store.remainLikes(me));
        d.addProperty("dailyTotalLikeCount", store.dailyLimit(me));
        d.addProperty("remainSuperLikeCount", me.superLikes);
        return d;
    }

    private JsonObject likeAnswer(Store.User me, Store.LikeResult res) {
        return o("todayRemainLikeCount", store.remainLikes(me), "dailyTotalLikeCount", store.dailyLimit(me),
                "remainCount", me.superLikes, "isMatch", res.match != null, "sessionId", res.match == null ? null : res.match.sessionId(),
                "otherUserLike", res.met == null ? null : views.likeItem(res.met), "commentId", res.like.id,
                "userId", res.like.to, "topTips", null);
    }

    private JsonObject likeList(Req r, Boolean expired) {
        Store.User me = auth(r);
        List<Store.Like> likes = store.received(me, expired);
        List<JsonObject> list = new ArrayList<>();
        for (Store.Like l : likes) list.add(views.likeItem(l));
        JsonObject page = Views.page(list, r.i("offset", 1), r.i("limit", 20));
        page.addProperty("count", likes.size());
        // What was listed once has been seen: later lists show it as read.
        if (!Boolean.TRUE.equals(expired) && !r.b("prefetch")) likes.forEach(l -> l.read = true);
        return page;
    }

    private JsonObject myPage(Store.User me) {
        int liked = store.likedBy(me).size(), missed = store.received(me, null).size(), skipped = store.skippedBy(me).size();
        JsonObject user = o("userId", me.id, "avatar", views.url(me.s("avatar")), "nickname", me.s("nickname"), "icon", "",
                "userProfileComplete", me.registered());
        JsonArray pages = new JsonArray();
        long remain = store.boostRemainSec(me);
        pages.add(o("id", "boost", "style", "normal", "title", "曝光加速", "subtitle", "剩余" + me.boosts + "次", "actionUrl", "",
                "showRedDot", false, "count", me.boosts, "badge", "", "isBoost", true,
                "pageExt", o("count", String.valueOf(me.boosts), "remainSec", (double) remain, "endTimeSec", (double) (me.boostUntil / 1000))));
        return o("user", user,
                "myLike", o("title", "我喜欢的", "subtitle", liked + "人", "badge", "", "count", liked, "actionUrl", ""),
                "likeMissed", o("title", "喜欢我的", "subtitle", missed + "人", "badge", missed > 0 ? String.valueOf(missed) : "", "count", missed, "actionUrl", ""),
                "skip", o("title", "跳过的人", "subtitle", skipped + "人", "badge", "", "count", skipped, "actionUrl", ""),
                "vipInfo", Views.arr(List.of(vipRow(me))), "profileStatus", null,
                "verify", me.b("verified") ? null : o("icon", "", "desc", "完成真人认证，获得更多推荐", "highLightText", "", "highLightColor", "", "actionUrl", ""),
                "bannerTask", bannerTask(me, remain), "pageList", pages, "popupGoto", "", "pagePopup", null,
                "purchaseChances", Views.arr(List.of(o("category", "like", "ratio", me.b("vip") ? 0 : 60),
                        o("category", "vip", "ratio", me.b("vip") ? 0 : 40), o("category", "checkin", "ratio", me.b("vip") ? 100 : 0))));
    }

    /** The me page's member row: the member's own type and days left, else the offer to become one. */
    private JsonObject vipRow(Store.User me) {
        String type = me.b("svip") ? "svip" : "vip", name = me.b("svip") ? "超级会员" : "会员";
        if (!views.vip(me))
            return o("type", "vip", "icon", "", "desc", "开通会员，享无限喜欢", "textLight", "无限喜欢",
                    "button", o("name", "开通会员", "color", "#FFFBE3CE", "bgColor", "#FF000000"),
                    "actionUrl", "snailapp://buyMember?type=vip&checkType=buy&source=aboutme");
        long left = me.i("vipExpireTime", 0) - store.now() / 1000;
        String light = left > 0 ? (left + 86_399) / 86_400 + "天" : "已开通";
        return o("type", type, "icon", "", "desc", name + (left > 0 ? "剩余" : "") + light, "textLight", light, "button", null,
                "actionUrl", "snailapp://buyMember?type=" + type + "&checkType=renew&source=aboutme");
    }

    /** The me page's task banner: photos to add while fewer than the config's count, else an unused boost; none when neither. */
    private JsonObject bannerTask(Store.User me, long boostRemain) {
        JsonObject need = store.config.has("userImgComplete") ? store.config.getAsJsonObject("userImgComplete") : o("count", 3);
        int photos = Views.photos(me), want = need.get("count").getAsInt();
        JsonObject button = o("color", "#FFFFFFFF", "bgColor", "#FF000000");
        if (photos < want) {
            button.addProperty("name", "去上传");
            return o("id", "photos", "icon", "", "title", "完善照片", "subtitle", "已上传" + photos + "/" + want + "张照片，照片越多越受欢迎",
                    "textLight", photos + "/" + want, "color", "#FFF6F6F6", "button", button, "showRedDot", false, "clientRedDot", false,
                    "actionUrl", "snailapp://editProfile");
        }
        if (me.boosts > 0 && boostRemain == 0) {
            button.addProperty("name", "去使用");
            return o("id", "boost", "icon", "", "title", "曝光加速", "subtitle", "你还有" + me.boosts + "次曝光加速", "textLight", me.boosts + "次",
                    "color", "#FFF6F6F6", "button", button, "showRedDot", false, "clientRedDot", false,
                    "actionUrl", "snailapp://buyBoost?type=boostPop&source=aboutme_banner");
        }
        return null;
    }

    private JsonObject config(Store.User me) {
        JsonObject c = store.config;
        return o("appUpgrade", null, "recommendReSecond", c.get("recommendReSecond"), "userImgComplete", c.get("userImgComplete"),
                "chatInactiveTerm", c.get("chatInactiveTerm"), "chatInactiveText", c.get("chatInactiveText"), "displayShare", false,
                "helpUrl", c.get("helpUrl"), "recommendBeyondUserPreferenceTimeLimit", 0, "userVerify", o("entryUrl", ""),
                "serviceRemovalDate", 0, "maxLikedCountReTime", nextMidnight(), "relationListRefreshInterval", 60_000,
                "likeIcon", "", "userSilence", null, "activities", new JsonArray(), "popupType", 0, "popupGoto", "",
                "showRecommendBrokenTopTips", false, "likeMsgTips", c.get("likeMsgTips"), "dislikeTipsCount", c.get("dislikeTipsCount"),
                "svipBuyFirst", false, "superLikeHomeUI", me != null && me.superLikes > 0);
    }

    private JsonObject abtest() {
        List<JsonObject> list = new ArrayList<>();
        long start = store.now();
        for (JsonElement e : store.seed.getAsJsonArray("experiments")) {
            JsonObject x = e.getAsJsonObject().deepCopy();
            x.addProperty("startTime", start);
            x.addProperty("endTime", start + 30L * 86_400_000L);
            list.add(x);
        }
        return o("interval", 30 * 60 * 1000L, "list", Views.arr(list), "refreshApis", new JsonArray());
    }

    private JsonObject goods(JsonObject prod, Store.User me) {
        JsonObject g = prod.deepCopy();
        long price = prod.get("price").getAsLong(), orig = prod.get("originPrice").getAsLong();
        g.addProperty("priceText", "¥" + (price % 100 == 0 ? String.valueOf(price / 100) : String.valueOf(price / 100.0)));
        g.addProperty("originPriceText", "¥" + (orig % 100 == 0 ? String.valueOf(orig / 100) : String.valueOf(orig / 100.0)));
        g.addProperty("subDescription", g.get("priceText").getAsString());
        g.addProperty("channel", "alipay");
        g.addProperty("token", Integer.toHexString((me.id + ":" + prod.get("productId").getAsString()).hashCode()));
        g.add("extendField", o("payment", Extras.strings("ali", "wx")));
        return g;
    }

    private JsonObject report(Req r) {
        Store.User me = auth(r);
        JsonObject body = r.p.deepCopy();
        String target = otherOrNull(r, me);
        if (target != null) body.addProperty("targetUserId", target);
        return o("reportId", store.addReport(me, body).get("reportId"));
    }

    private JsonObject upload(Req r) {
        Store.User me = auth(r);
        if (r.files.isEmpty()) throw Store.bad(40010, "没有上传文件");
        int[] frame = null;
        for (Part f : r.files) if (f.contentType().startsWith("image/")) frame = Media.imageSize(f.bytes());
        List<JsonObject> list = new ArrayList<>();
        for (Part f : r.files) {
            String ct = f.contentType().isEmpty() ? f.name() : f.contentType();
            String fn = f.filename() == null ? "" : f.filename();
            Store.Media m = store.putMedia(me.id, ct, f.bytes(), fn.contains(".") ? fn.substring(fn.lastIndexOf('.') + 1) : "");
            int[] size = ct.startsWith("image/") ? Media.imageSize(f.bytes()) : frame;
            list.add(o("id", m.id, "url", views.url("media:" + m.id), "mediaType", ct, "size", size == null ? null : new int[]{size[1], size[0]},
                    "duration", Media.duration(f.bytes()), "bytes", f.bytes().length));
        }
        JsonObject out = envelope(o("media", Views.arr(list)));
        out.addProperty("ec", 0);
        out.addProperty("em", "");
        return out;
    }

    private Raw media(Req r, String id) {
        Store.Media m = store.media(id);
        if (m == null) return new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), Map.of());
        String range = r.headers.getOrDefault("range", "");
        Matcher rm = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range);
        if (rm.matches() && !(rm.group(1).isEmpty() && rm.group(2).isEmpty())) {
            int len = m.bytes.length;
            int a = rm.group(1).isEmpty() ? Math.max(0, len - Integer.parseInt(rm.group(2))) : Integer.parseInt(rm.group(1));
            int b = rm.group(1).isEmpty() || rm.group(2).isEmpty() ? len - 1 : Math.min(len - 1, Integer.parseInt(rm.group(2)));
            if (a >= len || a > b) return new Raw(416, m.contentType, new byte[0], Map.of("Content-Range", "bytes */" + len));
            byte[] part = java.util.Arrays.copyOfRange(m.bytes, a, b + 1);
            return new Raw(206, m.contentType, part, Map.of("Content-Range", "bytes " + a + "-" + b + "/" + len, "Accept-Ranges", "bytes"));
        }
        return new Raw(200, m.contentType, m.bytes, Map.of("Accept-Ranges", "bytes"));
    }

    private Store.User ownPath(Req r, String uid) {
        Store.User me = auth(r);
        if (!me.id.equals(uid)) throw new Store.ApiError(403, 40300, "无权操作其他用户");
        return me;
    }

    private static final String[] OTHER_KEYS = {"otherUserId", "receiverId", "receiver_user_id", "receiverUserId", "toUserId",
            "to_user_id", "targetId", "targetUserId", "skipUserId", "likedUserId", "userIdTo", "to_user", "remoteId", "user_id", "uid", "userId"};

    /** The other user a request is about: the first known user id (not the caller's) among the usual keys, then any field. */
    private String otherOrNull(Req r, Store.User me) {
        for (String k : OTHER_KEYS) { String v = r.s(k); if (!v.equals(me.id) && store.user(v) != null) return v; }
        for (Map.Entry<String, JsonElement> e : r.p.entrySet())
            if (e.getValue().isJsonPrimitive()) { String v = e.getValue().getAsString(); if (!v.equals(me.id) && store.user(v) != null) return v; }
        return null;
    }
    private String other(Req r, Store.User me) {
        String o = otherOrNull(r, me);
        if (o == null) throw Store.bad(40004, "用户不存在");
        return o;
    }

    private static String phone(Req r) {
        return r.s("phone", "mobile", "mobileNumber", "phoneNumber", "phoneNum", "tel", "number").replaceAll("^\\+?86", "");
    }

    private long nextMidnight() {
        return LocalDate.ofInstant(Instant.ofEpochMilli(store.now()), Store.ZONE).plusDays(1).atStartOfDay(Store.ZONE).toInstant().toEpochMilli();
    }

    private Store.User optionalAuth(Req r) {
        if (r.user != null) return r.user;
        String a = r.headers.getOrDefault("authorization", "");
        for (String w : a.split("[^A-Za-z0-9]+")) if (store.isToken(w)) return r.user = store.byToken(w);
        for (String t : new String[]{r.headers.get("x-token"), r.s("token")}) if (t != null && store.isToken(t)) return r.user = store.byToken(t);
        return null;
    }
    private Store.User auth(Req r) {
        Store.User u = optionalAuth(r);
        if (u == null) throw new Store.ApiError(401, 401, "请重新登录");
        return u;
    }

    private static JsonObject envelope(JsonElement data) { return o("meta", o("code", 200, "message", "success"), "data", data); }

    // ---------------------------------------------------------------- HTTP plumbing
    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            Object out;
            int status = 200;
            try {
                Req r = parse(ex);
                Handler h = routes.get(r.path);
                String secret = extras.openRequest(r);
                synchronized (store) { out = h != null ? h.handle(r) : dynamic(r); } // one request at a time on the data
                if (out == null) out = extras.pkg(r.path);
                if (out == null) { status = 404; out = o("meta", o("code", 404, "message", "not found: " + r.path)); }
                else if (!(out instanceof Raw) && !(out instanceof JsonObject jo && (jo.has("meta") || jo.has("ec")))) out = envelope((JsonElement) out);
                if (secret != null && !(out instanceof Raw)) out = Extras.sealAnswer(secret, out.toString().getBytes(StandardCharsets.UTF_8));
            } catch (Store.ApiError e) {
                status = e.status;
                out = o("meta", o("code", e.code, "message", e.getMessage()));
            } catch (Exception e) {
                status = 500;
                out = o("meta", o("code", 500, "message", String.valueOf(e)));
            }
            if (out instanceof Raw raw) {
                raw.headers().forEach((k, v) -> ex.getResponseHeaders().add(k, v));
                write(ex, raw.status(), raw.contentType(), raw.bytes());
            } else {
                write(ex, status, "application/json;charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static void write(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ex = ex;
        r.method = ex.getRequestMethod().equals("HEAD") ? "GET" : ex.getRequestMethod();
        r.path = ex.getRequestURI().getRawPath().replaceAll("/+$", "").replaceAll("//+", "/");
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) form(r.p, q);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = r.headers.getOrDefault("content-type", "").toLowerCase(Locale.ROOT);
        if (body.length == 0) return r;
        if (ct.startsWith("multipart/")) {
            for (Part part : Media.multipart(body, r.headers.get("content-type"))) {
                if (part.filename() != null) r.files.add(part);
                else r.p.addProperty(part.name(), new String(part.bytes(), StandardCharsets.UTF_8));
            }
        } else if (ct.contains("x-www-form-urlencoded")) {
            form(r.p, new String(body, StandardCharsets.UTF_8));
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                JsonElement j = JsonParser.parseString(text);
                if (j.isJsonObject()) j.getAsJsonObject().entrySet().forEach(e -> r.p.add(e.getKey(), e.getValue()));
                else r.p.add("_body", j);
            } else if (text.contains("=")) {
                form(r.p, text);
            } else {
                r.files.add(new Part("file", "body", ct, body));
            }
        }
        return r;
    }

    private static void form(JsonObject into, String s) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            into.addProperty(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

}
