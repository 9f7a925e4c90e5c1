// Stand-in for the app's HTTP API back end: renders stored users, likes, sessions and messages
// as the JSON the app's beans read (feed user card with userCardInfo, the "me" UserInfo, LikeUserInfo, …).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;

/**
 * Renders Store records as JSON trees through o(), which pairs keys with values and converts any
 * value that is not already JSON with Gson. url turns "media:NAME" references into links under
 * this server's base. cards builds a profile's ordered card list: first the avatar, then the first
 * voice, then question and flash-picture cards placed around a baseInfo card. The baseInfo card
 * holds the age, constellation, zodiac and text labels, all worked out from profile fields and the
 * store's clock. feedUser, cardData and likeItem reuse that list. page cuts any list by a page
 * number that starts at 1.
 */
final class Views {
    private final Store st;
    private final String base;

    Views(Store st, String base) { this.st = st; this.base = base; }

    /** Builds a JSON object from key/value pairs; values go through Gson unless already JSON. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], tree(kv[i + 1]));
        return j;
    }
    static JsonElement tree(Object v) { return v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : Store.GSON.toJsonTree(v); }
    static JsonArray arr(List<? extends JsonElement> l) { JsonArray a = new JsonArray(); l.forEach(a::add); return a; }

    /** "media:NAME" in the seed and stored media ids become URLs of this server. */
    String url(String ref) {
        if (ref == null || ref.isEmpty()) return "";
        return ref.startsWith("media:") ? base + "/media/" + ref.substring(6) : ref;
    }

    // ---- facts computed from the profile ----
    static LocalDate birth(Store.User u) { try { return LocalDate.parse(u.s("birthday")); } catch (Exception e) { return null; } }
    Integer age(Store.User u) { LocalDate b = birth(u); return b == null ? null : Period.between(b, LocalDate.ofInstant(Instant.ofEpochMilli(st.now()), Store.ZONE)).getYears(); }
    static String constellation(Store.User u) {
        LocalDate b = birth(u); if (b == null) return "";
        int[] edge = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        String[] n = {"摩羯", "水瓶", "双鱼", "白羊", "金牛", "双子", "巨蟹", "狮子", "处女", "天秤", "天蝎", "射手", "摩羯"};
        int m = b.getMonthValue() - 1;
        return b.getDayOfMonth() < edge[m] ? n[m] : n[m + 1];
    }
    static String zodiac(Store.User u) { LocalDate b = birth(u); return b == null ? "" : "鼠牛虎兔龙蛇马羊猴鸡狗猪".substring(Math.floorMod(b.getYear() - 4, 12), Math.floorMod(b.getYear() - 4, 12) + 1); }
    /** A profile field the user left unset is answered as null. */
    static String unset(String v) { return v.isEmpty() ? null : v; }
    static String pick(String[] names, int i) { return i >= 0 && i < names.length ? names[i] : ""; }
    static String genderText(int g) { return g == 0 ? "男" : g == 1 ? "女" : ""; }
    static String drinkText(int d) { return pick(new String[]{"经常喝酒", "偶尔喝酒", "从不喝酒"}, d); }
    static String smokeText(int s) { return pick(new String[]{"吸烟", "从不吸烟"}, s); }
    static String degreeText(int d) { return pick(new String[]{"研究生", "本科", "大专", "中专", "", "", "博士"}, d); }
    static String purposeText(int p) { return pick(new String[]{"谈恋爱", "谈恋爱，合适结婚", "找结婚对象"}, p); }
    static String region(Store.User u) {
        JsonElement a = u.p.get("address"); if (a == null || !a.isJsonObject()) return "";
        JsonObject o = a.getAsJsonObject();
        String p = o.has("provice") ? o.get("provice").getAsString() : "", c = o.has("city") ? o.get("city").getAsString() : "",
                d = o.has("county") ? o.get("county").getAsString() : "";
        return p.equals(c) ? p + d : p + c + d;
    }
    String activeText(Store.User u) {
        long min = Math.max(0, (st.now() - u.lastActive) / 60_000);
        return min < 10 ? "刚刚活跃" : min < 60 ? min + "分钟前活跃" : min < 1440 ? (min / 60) + "小时前活跃" : (min / 1440) + "天前活跃";
    }
    JsonObject complete(Store.User u) { return o("avatar", u.s("avatar").isEmpty() ? 0 : 1, "verification", u.b("verified") ? 1 : 0); }
    boolean vip(Store.User u) { return u.b("vip") || u.b("svip"); }
    /** The avatar and the flash points' photos. */
    static int photos(Store.User u) {
        int n = u.s("avatar").isEmpty() ? 0 : 1;
        for (JsonElement f : u.a("flashPoints")) n += f.getAsJsonObject().getAsJsonArray("photos").size();
        return n;
    }

    // ---- the profile cards (type + data), ordered as the app's preview mapper orders them ----
    List<JsonObject> cards(Store.User u) {
        List<JsonObject> out = new ArrayList<>(), qs = new ArrayList<>(), fs = new ArrayList<>();
        String av = url(u.s("avatar"));
        out.add(o("type", "avatar", "data", o("image", av, "url", av, "avatar", av, "active", activeText(u))));
        for (JsonElement v : u.a("voice")) {
            JsonObject x = v.getAsJsonObject();
            out.add(o("type", "voice", "data", o("questionId", x.get("questionId"), "question", x.get("question"),
                    "url", url(x.get("url").getAsString()), "voiceTime", x.get("voiceTime"))));
            break;
        }
        for (JsonElement q : u.a("questions")) qs.add(o("type", "questions", "data", q.getAsJsonObject().deepCopy()));
        for (JsonElement f : u.a("flashPoints")) {
            JsonObject x = f.getAsJsonObject();
            List<JsonElement> urls = new ArrayList<>();
            x.getAsJsonArray("photos").forEach(p -> urls.add(tree(url(p.getAsString()))));
            fs.add(o("type", "flashPictures", "data", o("flashPointId", x.get("flashPointId"), "flashPointIcon", "",
                    "flashPointIconUrl", "", "flashPointText", x.get("flashPointText"), "desc", x.get("desc"), "urls", arr(urls))));
        }
        int g = u.i("gender", -1);
        JsonObject baseInfo = o("age", age(u), "gender", genderText(g), "constellation", constellation(u), "zodiac", zodiac(u),
                "drink", drinkText(u.i("drink", -1)), "smoke", smokeText(u.i("smoke", -1)), "height", u.p.get("height"));
        JsonObject otherInfo = o("liveAddress", unset(region(u)), "occupation", unset(u.s("occupation")), "school", unset(u.s("school")),
                "degree", unset(degreeText(u.i("degree", -1))), "hometown", unset(u.s("hometown")), "purpose", unset(purposeText(u.i("purpose", -1))),
                "maritalStatus", unset(u.s("maritalStatus")), "annualIncome", unset(u.s("annualIncome")));
        if (!qs.isEmpty()) out.add(qs.remove(0));
        out.add(o("type", "baseInfo", "data", o("baseInfo", baseInfo, "otherInfo", otherInfo)));
        for (int i = 0; i < 2 && !fs.isEmpty(); i++) out.add(fs.remove(0));
        if (!qs.isEmpty()) out.add(qs.remove(0));
        if (!fs.isEmpty()) out.add(fs.remove(0));
        if (!qs.isEmpty()) out.add(qs.remove(0));
        out.addAll(fs);
        return out;
    }

    JsonObject cardData(Store.User u, String type) {
        for (JsonObject c : cards(u)) if (c.get("type").getAsString().equals(type)) return c.getAsJsonObject("data");
        return cards(u).get(0).getAsJsonObject("data");
    }

    /** The feed's UserInfo (recommend, skip list, hasLiked, preview, choiceness, like lists' otherUserInfo). */
    JsonObject feedUser(Store.User u, Store.User viewer) {
        String av = url(u.s("avatar"));
        return o("userId", u.id, "nickname", u.s("nickname"), "gender", u.p.get("gender"), "age", age(u), "avatar", av,
                "faceAvatar", av, "active", activeText(u), "userCardInfo", arr(cards(u)), "label", u.a("labels"),
                "complete", complete(u), "isFollowed", viewer != null && st.liked(viewer.id, u.id),
                "registerStatus", u.registered() ? "activated" : "inactivated", "userJailSilence", null, "userSilence", null,
                "userLock", false, "isVip", vip(u), "vip", vip(u), "boost", st.boostRemainSec(u) > 0, "exposureType", 0,
                "isRegisterDefaultUser", !u.registered(), "punctuality", 0, "relationshipPower", false,
                "unlockSecretFlashPoint", false, "registerIp", "", "choicenessClosed", false, "userProfileComplete", u.registered(),
                "forbidSuperLike", viewer != null && st.superLiked(viewer.id, u.id), "userPreference", true); // no preference is widened here
    }

    /** The "me" UserInfo read by getUserInfo (ui.me.bean.UserInfo field names). */
    JsonObject meInfo(Store.User u) {
        List<JsonElement> flash = new ArrayList<>();
        for (JsonElement f : u.a("flashPoints")) {
            JsonObject x = f.getAsJsonObject();
            List<JsonElement> urls = new ArrayList<>();
            x.getAsJsonArray("photos").forEach(p -> urls.add(tree(url(p.getAsString()))));
            flash.add(o("flashPointId", x.get("flashPointId"), "type", "images", "flashPointIcon", "", "flashPointIconUrl", "",
                    "flashPointText", x.get("flashPointText"), "desc", x.get("desc"), "urls", arr(urls)));
        }
        String phone = u.s("phone");
        String masked = phone.length() >= 7 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone;
        JsonElement addr = u.p.get("address");
        long boostLeft = st.boostRemainSec(u);
        return o("userId", u.id, "nickname", u.s("nickname"), "avatar", url(u.s("avatar")), "gender", u.p.get("gender"),
                "birthday", u.s("birthday"), "age", age(u), "phoneNum", masked, "height", u.p.get("height"),
                "questions", u.a("questions"), "voice", u.a("voice"), "label", u.a("labels"), "flashPoints", arr(flash),
                "hometown", u.s("hometown"), "school", u.s("school"), "occupation", u.s("occupation"), "sexual", u.p.get("sexual"),
                "vip", o("isVip", vip(u), "isSvip", u.b("svip"), "vip", u.b("vip"), "svip", u.b("svip"),
                        "type", u.b("svip") ? "svip" : u.b("vip") ? "vip" : "none", "expireTime", u.i("vipExpireTime", 0)),
                "drink", u.p.get("drink"), "smoke", u.p.get("smoke"), "degree", u.p.get("degree"), "purpose", u.p.get("purpose"),
                "dailyRecommendLimitCount", st.users.size() - 1, "dailyTotalLikeCount", st.dailyLimit(u),
                "todayRemainLikeCount", st.remainLikes(u), "userInfoAuditStatus", u.registered() ? 1 : 0, "userLock", false,
                "address", addr == null ? new JsonObject() : addr, "liveAddress", region(u), "isHide", u.hidden,
                "complete", complete(u), "boost", o("count", u.boosts, "remainSec", boostLeft,
                        "status", boostLeft > 0 ? "active" : u.boosts > 0 ? "inactive" : "broken"),
                "verificationInfo", o("status", u.b("verified") ? 1 : 0), "verifyingAvatar", "",
                "verificationsResult", u.b("verified") ? "passed" : "none", "pictureComplete", photos(u) >= 3,
                "userProfileComplete", u.registered(), "otherProfileComplete", u.a("questions").size() > 0,
                "superLike", o("count", u.superLikes, "remainCount", u.superLikes, "superLikeCount", u.superLikes),
                "constellation", constellation(u), "zodiac", zodiac(u), "degreeVerifyStatus", "none", "userLabel", new JsonArray(),
                "profileExtra", o("maritalStatus", u.s("maritalStatus"), "annualIncome", u.s("annualIncome")),
                "userSilence", null, "registerStatus", u.registered() ? "activated" : "inactivated",
                "isGuideRegister", !u.registered(), "choicenessClosed", false, "feedClosed", false);
    }

    /** A LikeUserInfo: the liker {@code l.from} shown to the liked user, with the liked card as type/data. */
    JsonObject likeItem(Store.Like l) {
        Store.User from = st.user(l.from), to = st.user(l.to);
        long left = Math.max(0, l.time + st.likeTtl() - st.now());
        float sched = Math.min(1f, (st.now() - l.time) / (float) st.likeTtl());
        return o("userId", l.from, "commentId", l.id, "otherUserInfo", feedUser(from, to), "type", l.cardType,
                "data", cardData(to, l.cardType), "comment", l.comment, "commentDefault", "喜欢了你",
                "commentSuperLike", l.superLike ? l.comment : "", "isSuperLike", l.superLike ? 1 : 0, "isNew", !l.read,
                "isRead", l.read ? 1 : 0, "expireSchedule", sched, "expireText", left == 0 ? "已过期" : "还剩" + (left / 3_600_000 + 1) + "小时",
                "isExpireList", st.expired(l), "time", l.time);
    }

    JsonObject partInfo(Store.User u) {
        return o("userId", u.id, "nickname", u.s("nickname"), "faceAvatar", url(u.s("avatar")), "avatar", url(u.s("avatar")),
                "gender", u.p.get("gender"), "age", age(u));
    }

    JsonObject message(Store.Message m) {
        return o("id", m.id, "msgId", String.valueOf(m.id), "from", m.from, "to", m.to, "time", m.time, "type", m.type,
                "content", m.content, "extra", m.extra);
    }

    JsonObject session(Store.Match m, String me) {
        Store.Message last = st.lastMessage(m.a, m.b);
        return o("userId", m.other(me), "sessionId", m.sessionId(), "time", m.lastActive, "matchTime", m.time,
                "lastMessage", last == null ? null : message(last),
                "tag", o("display", 0, "userSilence", "0", "confirmStatus", 0, "text", "", "shortText", "", "statusChangeTime", m.time));
    }

    /** One page ({@code offset} is the 1-based page number) of a list, in the list beans' data shape. */
    static JsonObject page(List<JsonObject> all, int offset, int limit) {
        int from = Math.max(0, (Math.max(offset, 1) - 1) * limit), to = Math.min(all.size(), from + limit);
        List<JsonObject> slice = from >= all.size() ? List.of() : all.subList(from, to);
        return o("list", arr(slice), "hasNext", to < all.size(), "total", all.size(), "offset", offset, "limit", limit,
                "smallImageFormat", o("triple", "200_200_80"));
    }
}
