/*
 * Runs the instant-messaging side of the app as a single shared instance. login registers state,
 * receive and resend handlers on the PhotonIM client and then logs in, so the handlers should be
 * set before any message arrives. Each incoming message is counted and its sender's user info is
 * loaded. A custom-body message goes through buildLocalMessage, which either turns it into a
 * stored local message or only fires EventBus events and side effects. Stored results, and every
 * non-custom message as it arrived, are posted as ReceiveMessageEvent. Connection states 2 and 3
 * force a logout, and sends report success only when the client returns code 0.
 */
package app.im.constants;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.galravan.photon.im.PhotonIMClient;
import com.galravan.photon.im.PhotonIMDatabase;
import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.PhotonIMSession;
import com.galravan.photon.im.messagebody.PhotonIMAudioBody;
import com.galravan.photon.im.messagebody.PhotonIMCustomBody;
import com.galravan.photon.im.messagebody.PhotonIMImageBody;
import com.galravan.photon.im.messagebody.PhotonIMTextBody;
import com.galravan.photon.im.messagebody.PhotonIMVideoBody;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelrotia.lovesnail.AppApplication;
import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.im.ImBusiUserSlicence;
import com.pelrotia.lovesnail.ui.login.UserManager;
import com.pelrotia.lovesnail.ui.msg.chat.ChatSingleAct;
import com.pelrotia.lovesnail.ui.msg.chat.bean.FeedbackFaqs;
import com.pelrotia.lovesnail.ui.msg.chat.bean.ImgMatch;
import com.pelrotia.lovesnail.ui.msg.chat.bean.MatchConfirmNotice;
import com.pelrotia.lovesnail.ui.msg.chat.bean.QuestionMatch;
import com.pelrotia.lovesnail.ui.msg.chat.bean.VideoMatch;
import com.pelrotia.lovesnail.ui.msg.chat.bean.VoiceMatch;
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.HongniangMessage;
import com.pelrotia.lovesnail.ui.msg.msglist.OtherUserInfoManager;
import com.pelrotia.lovesnail.ui.msg.msglist.confirm.ChatUtil;

import app.recommend.ActiveStateEvent;
import app.user.request.RefreshUserInfoEvent;
import app.user.request.LoginHelper;
import app.utils.UiUtil;
import app.util.callback.ActivityStack;
import app.util.callback.ValueCallback2;
import app.config2.ForceUpgradeEvent;
import app.config2.PaymentOrderEvent;
import app.net.dns.MainThreadUtil;
import app.home2.UnreadCounter;
import app.message.convert.MessageConvertManager;
import com.pelrotia.lovesnail.ui.msg.chat.bean.RefreshMsgListEvent;
import com.pelrotia.lovesnail.im.ReceiveMessageEvent;
import app.notice.chat.bean.ChatEmptyBean;
import app.gallatro.GallaTroHelper;
import app.device5.task.TaskExecutor;
import network.gson.GsonUtils;
import org.greenrobot.eventbus.EventBus;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * IM消息管理器 - 负责连接、登录和消息发送等核心功能
 */
public class ImMessageManager {

    /**
     * Log tag shared by every Log.e call in this class.
     */
    public static final String TAG = "im_tag";
    /**
     * The cancelMatch branch writes this key and its value pair into a session's extra map, and
     * isCancelMatchSession reads them back, so both sides must keep the same strings.
     */
    public static final String CANCEL_MATCH_KEY = "cancel_match"; //取消匹配标记
    public static final String IS_CANCEL_MATCH_VALUE = "is_cancel_match"; //取消匹配标记值

    private static final int REQUEST_CODE = 1001;


    /**
     * Private so that ManagerHolder creates the only instance.
     */
    private ImMessageManager() {
    }

    /**
     * 单例持有类
     */
    public static final class ManagerHolder {
        /**
         * Holder idiom: the JVM initialises ManagerHolder, and with it INSTANCE, once, on the
         * first getInstance call, and class initialisation is thread-safe.
         */
        private static final ImMessageManager INSTANCE = new ImMessageManager();

        private ManagerHolder() {
        }

        public static ImMessageManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Shortcut that delegates to the holder, so callers get the same object either way.
     */
    public static ImMessageManager getInstance() {
        return ManagerHolder.getInstance();
    }

    /**
     * 是否取消匹配
     */
    public static boolean isCancelMatchSession(PhotonIMSession session) {
        // True only for a non-null session whose extra map holds CANCEL_MATCH_KEY with exactly
        // IS_CANCEL_MATCH_VALUE. Any other value, or a missing key, gives false. A non-null
        // session must have a non-null extra map, or containsKey throws.
        return session != null && session.extra.containsKey(CANCEL_MATCH_KEY) && TextUtils.equals(session.extra.get(CANCEL_MATCH_KEY), IS_CANCEL_MATCH_VALUE);
    }


    /**
     * 解析 URL
     */
    private String resolveUrl(String url) {
        // url must be non-null, because startsWith is called on it directly.
        String theUrl = "";
        if (!url.startsWith("snailapp://")) {
            // For anything without the app scheme prefix, the result is the decoded value of the
            // url query parameter. Android's getQueryParameter returns null when that parameter is
            // absent, and that null is returned as is.
            Uri uri = Uri.parse(url);
            String webUrl = uri.getQueryParameter("url");
            theUrl = webUrl;
        } else {
            // Values that already use the app scheme pass through unchanged.
            theUrl = url;
        }

        return theUrl;
    }




    /**
     * 处理IM连接状态变化
     * @param state 连接状态
     * @param reason 连接原因
     * @param content 状态描述
     */
    private void onConnectionStateChanged(int state, int reason, String content) {
        String stateText = "";

        // Maps each state code to a resource string just for the log line. Only codes 2 and 3 also
        // act, by calling logoutUser. Any code outside 0 to 4 falls to the unknown text.
        switch (state) {
            case 0:
                stateText = UiUtil.getString(R.string.text_im_state_connecting);
                break;
            case 1:
                stateText = UiUtil.getString(R.string.text_im_state_auth_success);
                break;
            case 2:
                stateText = UiUtil.getString(R.string.text_im_state_auth_failed);
                // logoutUser hands its work to TaskExecutor, so this listener callback returns at
                // once instead of blocking on the logout.
                logoutUser();
                break;
            case 3:
                stateText = UiUtil.getString(R.string.text_im_state_kick);
                logoutUser();
                break;
            case 4:
                stateText = UiUtil.getString(R.string.text_im_state_net_unavailable);
                break;
            default:
                stateText = UiUtil.getString(R.string.text_im_state_unKnow);
                break;
        }

        // Every state, including success, is logged at error level under TAG.
        Log.e(TAG, "IM 登录状态:" + stateText);
    }

    /**
     * 构建本地消息对象
     * @param originalMessage 原始消息
     * @return 构建后的消息对象，如果不需要处理则返回null
     */
    private PhotonIMMessage buildLocalMessage(PhotonIMMessage originalMessage) {
        // Builds a fresh message with a new random UUID id, so it never takes the incoming
        // message's id. Only the time is copied for every type; from, to, body and extras are set
        // per branch. chatType is fixed to 1, the same value passed to the session lookups below.
        PhotonIMMessage localMessage = new PhotonIMMessage();
        localMessage.id = UUID.randomUUID().toString();
        localMessage.time = originalMessage.time;
        localMessage.chatType = 1;

        // needSave decides whether the shared save at the end runs. Branches that only fire events
        // or change sessions set it to false, so the method returns null for them.
        boolean needSave = true;

        // Non-custom bodies skip all of this and return null. The receiver then forwards the
        // original message unchanged.
        if (originalMessage.body instanceof PhotonIMCustomBody) {
            String customJsonData = new String(((PhotonIMCustomBody)originalMessage.body).data);
            // The body bytes are decoded with the platform default charset. A body that isn't a
            // JSON object, or has no actionType, throws here, and the exception leaves this method
            // and the receive callback.
            JsonObject customData = (JsonObject) new JsonParser().parse(customJsonData);
            String actionType = customData.get("actionType").getAsString();
            // Only the officialMsg branch sets isHit. After the save it adds one to the sender's
            // unread count.
            boolean isHit = false;

            if ("questionMatch".equals(actionType)) {
                // 问询匹配消息
                QuestionMatch questionMatch = GsonUtils.fromJson2(customJsonData, QuestionMatch.class);
                // questionMatch gives a text body holding the comment. The question, answer and
                // comment are also copied into extras, and likeContent must be present or the
                // getters throw.
                localMessage.from = originalMessage.from;
                localMessage.to = originalMessage.to;
                localMessage.messageType = 2;
                PhotonIMTextBody textBody = new PhotonIMTextBody();
                textBody.content = questionMatch.getComment();
                localMessage.body = textBody;
                localMessage.setExtraValue("ques", questionMatch.getLikeContent().getQuestion());
                localMessage.setExtraValue("ans", questionMatch.getLikeContent().getAnswer());
                localMessage.setExtraValue("comment", questionMatch.getComment());

            } else if ("imgMatch".equals(actionType)) {
                // 图片匹配消息
                ImgMatch imgMatch = GsonUtils.fromJson2(customJsonData, ImgMatch.class);
                localMessage.from = originalMessage.from;
                localMessage.to = originalMessage.to;
                localMessage.messageType = 3;
                // The same image URL fills both url and thumbUrl, so no separate thumbnail is
                // requested.
                PhotonIMImageBody imageBody = new PhotonIMImageBody();
                imageBody.url = imgMatch.getLikeContent().getImgUrl();
                imageBody.thumbUrl = imgMatch.getLikeContent().getImgUrl();
                localMessage.body = imageBody;
                localMessage.setExtraValue("comment", imgMatch.getComment());

            } else if ("voiceMatch".equals(actionType)) {
                // 语音匹配消息
                VoiceMatch voiceMatch = GsonUtils.fromJson2(customJsonData, VoiceMatch.class);
                localMessage.from = originalMessage.from;
                localMessage.to = originalMessage.to;
                localMessage.messageType = 4;
                // The audio duration comes straight from voiceDuration. The question and comment
                // go into extras as in questionMatch.
                PhotonIMAudioBody audioBody = new PhotonIMAudioBody();
                audioBody.url = voiceMatch.getLikeContent().getVoiceUrl();
                audioBody.audioTime = voiceMatch.getLikeContent().getVoiceDuration();
                localMessage.setExtraValue("ques", voiceMatch.getLikeContent().getQuestion());
                localMessage.body = audioBody;
                localMessage.setExtraValue("comment", voiceMatch.getComment());

            } else if ("cancelMatch".equals(actionType)) {
                // 取消匹配消息
                PhotonIMSession session = PhotonIMDatabase.getInstance().findSession(1, originalMessage.from);
                if (session != null) {
                    Map<String, String> extra = session.extra;
                    extra.put(CANCEL_MATCH_KEY, IS_CANCEL_MATCH_VALUE);
                    extra.put("unmatch_notice_time", String.valueOf(session.lastMsgTime));
                    PhotonIMDatabase.getInstance().updateSessionExtra(1, originalMessage.from, extra);
                    PhotonIMDatabase.getInstance().updateSessionUnreadCount(1, originalMessage.from, 0);
                }
                needSave = false;

            } else if ("newLike".equals(actionType)) {
                // 点赞消息
                MainThreadUtil.post(() ->{

                    try {
                        LikeNoticeEvent likeNoticeEvent = new LikeNoticeEvent(customData.get("likeCount").getAsInt(),
                                customData.get("validLikeCount").getAsInt(),
                                "newLike",
                                customData.get("picture").getAsString());

                        // Here getNoticeType() is "newLike", so the second argument to show
                        // evaluates to false.
                        GallaTroHelper.INSTANCE.show(likeNoticeEvent.getNoticeContent(), "newSuperLike".equals(likeNoticeEvent.getNoticeType()));
                        EventBus.getDefault().post(likeNoticeEvent);
                    } catch (Exception e) {

                    }
                });
                needSave = false;

            } else if ("newSuperLike".equals(actionType)) {
                // 超级点赞消息
                MainThreadUtil.post(() ->{

                    try {
                        LikeNoticeEvent likeNoticeEvent = new LikeNoticeEvent(customData.get("likeCount").getAsInt(),
                                customData.get("validLikeCount").getAsInt(),
                                "newSuperLike",
                                customData.get("picture").getAsString());

                        // Same path as newLike, but the type passed in is "newSuperLike", so show
                        // receives true.
                        GallaTroHelper.INSTANCE.show(likeNoticeEvent.getNoticeContent(), "newSuperLike".equals(likeNoticeEvent.getNoticeType()));
                        EventBus.getDefault().post(likeNoticeEvent);

                    } catch (Exception e) {

                    }
                });
                needSave = false;

            } else if ("feedRedDot".equals(actionType)) {
                // 小红点消息
                MainThreadUtil.post(() -> {
                    try {
                        EventBus.getDefault().post(new FeedRedDotEvent(customData.get("feedId").getAsString()));
                    } catch (Exception ignored) {
                    }
                });
                needSave = false;
            } else if ("notice".equals(actionType)) {
                // 通知消息
                String noticeText = customData.get("text").getAsString();
                localMessage.from = originalMessage.from;
                localMessage.to = originalMessage.to;
                localMessage.messageType = 2;
                PhotonIMTextBody textBody = new PhotonIMTextBody();
                textBody.content = noticeText;
                localMessage.body = textBody;
                localMessage.setExtraValue("notice", "true");

                try {
                    // getAsJsonArray returns null when "actions" is absent, hence the null check.
                    // Each action's desc fills the format placeholders in order: text "Tap %s or
                    // %s" with descs "A" and "B" becomes "Tap A or B". A missing desc or a format
                    // error is swallowed, and the content stays the raw text.
                    JsonArray actions = customData.getAsJsonArray("actions");
                    if (actions != null && actions.size() > 0) {
                        localMessage.setExtraValue("notice_actions", actions.toString());
                        List<String> descList = new ArrayList<>();
                        for (int i = 0; i < actions.size(); i++) {
                            JsonElement action = actions.get(i);
                            JsonObject elementJson = action.getAsJsonObject();
                            String desc = elementJson.get("desc").getAsString();
                            descList.add(desc);
                        }
                        textBody.content = String.format(noticeText, descList.toArray());
                    }
                } catch (Exception ignored) {
                }

                // If the text contains the cancel-match resource string, unread is cleared now and
                // the save waits 2000 ms under the "cancelMatch" token. The message is still
                // returned at once, so the receiver posts its event before the message is stored.
                if (!TextUtils.isEmpty(noticeText) && noticeText.contains(UiUtil.getString(R.string.text_cancel_match))) {
                    PhotonIMDatabase.getInstance().updateSessionUnreadCount(1, originalMessage.from, 0);
                    MainThreadUtil.postDelayed("cancelMatch", () ->{
                        PhotonIMDatabase.getInstance().saveMessage(localMessage);
                    }, 2000);
                } else {
                    PhotonIMDatabase.getInstance().saveMessage(localMessage);
                }

                return localMessage;
            } else if ("matchConfirmNotice".equals(actionType)) {
                // 匹配确认通知
                MatchConfirmNotice confirmNotice = GsonUtils.fromJson2(customJsonData, MatchConfirmNotice.class);
                localMessage.from = originalMessage.from;
                localMessage.to = originalMessage.to;
                localMessage.messageType = 2;
                PhotonIMTextBody textBody = new PhotonIMTextBody();
                textBody.content = GsonUtils.toJson2(confirmNotice);
                localMessage.setExtraValue("confirm_notice", "true");
                localMessage.body = textBody;
                MainThreadUtil.postDelayed("matchConfirmNotice", () -> {
                    EventBus.getDefault().post(new ChatEmptyBean());
                }, 500);

            } else if ("userProfileAuditUpdate".equals(actionType)) {
                // 用户资料审核更新
                MainThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new RefreshUserInfoEvent());
                        EventBus.getDefault().post(new ActiveStateEvent());
                    }
                });
                needSave = false;
            } else if ("textWithAction".equals(actionType)) {
                // 带操作按钮的文本消息
                String noticeText = customData.get("text").getAsString();
                localMessage.from = originalMessage.from;
                localMessage.to = originalMessage.to;
                localMessage.messageType = 2;
                JsonArray acts = customData.get("actions").getAsJsonArray();
                String fromTxt = "";
                String gotoTxt = "";
                // Action 0 fills from_txt and from_url, and action 1 fills goto_txt and goto_url;
                // any further actions are ignored. With a single action, gotoTxt stays "" and
                // fills the second placeholder with an empty string.
                if (acts.size() > 0) {
                    JsonObject obj = acts.get(0).getAsJsonObject();
                    fromTxt = obj.get("desc").getAsString();
                    String url = obj.get("url").getAsString();
                    localMessage.setExtraValue("from_txt", fromTxt);
                    // The URL is passed through resolveUrl, so a non-scheme link stores its url
                    // query parameter, or null if there isn't one.
                    localMessage.setExtraValue("from_url", resolveUrl(url));
                }

                if (acts.size() > 1) {
                    JsonObject obj = acts.get(1).getAsJsonObject();
                    gotoTxt = obj.get("desc").getAsString();
                    String url = obj.get("url").getAsString();
                    localMessage.setExtraValue("goto_txt", gotoTxt);
                    localMessage.setExtraValue("goto_url", resolveUrl(url));
                }
                PhotonIMTextBody textBody = new PhotonIMTextBody();
                textBody.content = String.format(noticeText, fromTxt, gotoTxt);
                localMessage.body = textBody;
            } else if ("videoMatch".equals(actionType)) {
                // 视频匹配消息
                VideoMatch videoMatch = GsonUtils.fromJson2(customJsonData, VideoMatch.class);
                localMessage.from = originalMessage.from;
                localMessage.to = originalMessage.to;
                // A null duration becomes 0. Width, height and ratio are set only when size is
                // present.
                localMessage.messageType = 5;
                PhotonIMVideoBody videoBody = new PhotonIMVideoBody();
                videoBody.url = videoMatch.getLikeContent().getUrl();
                videoBody.coverUrl = videoMatch.getLikeContent().getThumbnail();
                videoBody.videoTime = videoMatch.getLikeContent().getDuration() == null ? 0 : videoMatch.getLikeContent().getDuration();
                localMessage.setExtraValue("comment", videoMatch.getComment());
                if (videoMatch.getLikeContent().getSize() != null) {
                    // Multiplying by 1.0 first makes the division floating-point: width 720 and
                    // height 1280 give 0.5625, not integer 0.
                    videoBody.whRatio = 1.0 * videoMatch.getLikeContent().getSize().getWidth() / videoMatch.getLikeContent().getSize().getHeight();
                    localMessage.setExtraValue("width", videoMatch.getLikeContent().getSize().getWidth() + "");
                    localMessage.setExtraValue("height", videoMatch.getLikeContent().getSize().getHeight() + "");
                }
                localMessage.body = videoBody;

            } else if ("feedbackFaqs".equals(actionType)) {
                localMessage.from = originalMessage.from;
                localMessage.to = originalMessage.to;
                localMessage.messageType = 2;
                // The title becomes the visible text, and the whole raw JSON is kept under
                // key_assistant_question.
                FeedbackFaqs feedbackFaqs = GsonUtils.fromJson2(customJsonData, FeedbackFaqs.class);
                PhotonIMTextBody textBody = new PhotonIMTextBody();
                textBody.content = feedbackFaqs.getTitle();
                localMessage.body = textBody;
                localMessage.setExtraValue("key_assistant_question", customJsonData);

            } else if ("officialMsg".equals(actionType)) {
                // 官方消息 - hongniang消息
                localMessage.from = originalMessage.from;
                localMessage.to = originalMessage.to;
                localMessage.messageType = 2;
                PhotonIMTextBody textBody = new PhotonIMTextBody();

                HongniangMessage.HongniangBean bean = GsonUtils.fromJson2(customJsonData, HongniangMessage.HongniangBean.class);
                if (bean != null) {
                    textBody.content = bean.getPreviewText();
                } else {
                    textBody.content = "你收到了一条消息";
                }
                localMessage.body = textBody;
                localMessage.setExtraValue("key_hongniang", customJsonData);
                // 当前不在与该会话的聊天页时增加未读数
                if (!(ActivityStack.Companion.getTopActivity() instanceof ChatSingleAct) || !UserManager.Companion.getInstance().isOfficialAssistant(((ChatSingleAct)ActivityStack.Companion.getTopActivity()).chatWithId)) {
                    isHit = true;
                }

            } else if (TextUtils.equals("userSilence", actionType)) {
                // Handing off to ImBusiUserSlicence is all this type does, and no message is
                // stored.
                ImBusiUserSlicence.onReceiver(customData);
                needSave = false;

            } else if (TextUtils.equals("updateUserConfig", actionType)) {
                // Only signals ForceUpgradeEvent, and nothing is stored.
                EventBus.getDefault().post(new ForceUpgradeEvent());
                needSave = false;
            } else if (TextUtils.equals("refreshApi", actionType)) {
                // userInfo posts on the current thread, while recommend is posted to the main
                // thread. chatTag reads params.otherIdList, takes every element as a string and
                // refreshes those users. Other types do nothing, and none are stored.
                String type = customData.get("type").getAsString();
                if (TextUtils.equals(type, "userInfo")) {
                    EventBus.getDefault().post(new RefreshUserInfoEvent());
                } else if (TextUtils.equals(type, "recommend")) {
                    MainThreadUtil.post(() -> EventBus.getDefault().post(new ActiveStateEvent()));
                } else if (TextUtils.equals(type, "chatTag")) {
                    JsonElement params = customData.get("params");
                    JsonObject otherStateJsonObject = params.getAsJsonObject();
                    JsonArray otherIdList = otherStateJsonObject.getAsJsonArray("otherIdList");
                    List<String> otherIdNeedRefresh = new ArrayList<>();
                    for (JsonElement element : otherIdList) {
                        otherIdNeedRefresh.add(element.getAsString());
                    }
                    OtherUserInfoManager.Companion.refreshUserInfo(otherIdNeedRefresh);
                }
                needSave = false;
            } else if (TextUtils.equals("paymentOrder", actionType)) {
                // Refreshes user info, then posts the order type and busTradeNo. Either field
                // missing throws before PaymentOrderEvent is built.
                EventBus.getDefault().post(new RefreshUserInfoEvent());
                EventBus.getDefault().post(new PaymentOrderEvent(customData.get("type").getAsString(), customData.get("busTradeNo").getAsString()));
                needSave = false;

            } else {
                // 未处理的自定义消息类型，不保存
                needSave = false;
            }

            // The shared save covers questionMatch, imgMatch, voiceMatch, matchConfirmNotice,
            // textWithAction, videoMatch, feedbackFaqs and officialMsg, and returns the stored
            // message.
            if (needSave) {
                PhotonIMDatabase.getInstance().saveMessage(localMessage);
                boolean isInterrupt = isHit;

                if (isInterrupt) {
                    // Adds 1 to the unread count of the sender's session. It is reached only from
                    // officialMsg when isHit is true.
                    PhotonIMDatabase.getInstance().incOrDecUnreadCount(1, originalMessage.from, 1, true);
                }
                return localMessage;
            }
        }

        // Reached for non-custom bodies and for every branch that cleared needSave.
        return null;
    }

    /**
     * 发送消息
     * @param message 要发送的消息
     * @param shouldExpireOnRead 是否阅后即焚
     * @param callback 发送结果回调
     */
    private void doSendMessage(PhotonIMMessage message, boolean shouldExpireOnRead, ValueCallback2<Boolean> callback) {
        // Success is reported as code == 0, and any other code reports false. callback may be
        // null, which the two-argument-less sendMessage uses.
        PhotonIMClient.getInstance().sendMessage(message, (code, desc, clientMsgId) -> {
            if (callback != null) {
                callback.accept(code == 0);
            }
        });

    }

    /**
     * 设置IM客户端消息接收器
     * @param client IMClient实例
     */
    private void setupMessageReceiver(PhotonIMClient client) {
        // Registers the single receiver on the shared client. Every incoming message goes through
        // the steps below in order.
        client.setPhotonIMMessageReceiver(new PhotonIMClient.PhotonIMMessageReceiver() {
            @Override
            public void onReceiveMessage(PhotonIMMessage message, String messageType, long sequence) {
                // Counted before conversion, so even messages that produce no event or stored copy
                // still reach UnreadCounter.
                UnreadCounter.onNewMessage(message);

                // 构建本地消息对象（可能为null）
                PhotonIMMessage localMessage = buildLocalMessage(message);

                // 加载用户信息
                OtherUserInfoManager.Companion userInfoManager = OtherUserInfoManager.Companion;
                // When loading chatWith's info completes, the message list is refreshed with
                // RefreshMsgListEvent("", true).
                userInfoManager.loadUserInfo(message.chatWith, ()->{
                    EventBus.getDefault().post(new RefreshMsgListEvent("",true));
               return Unit.INSTANCE;
                });

                // 确定会话ID（使用chatWith或fallback到from）
                String chatWithId = TextUtils.isEmpty(message.chatWith) ? message.from : message.chatWith;
                List<String> chatWithIds = new ArrayList<>();
                chatWithIds.add(chatWithId);

                ChatUtil.Companion.updateChatStatus(message.chatWith, 0);
                userInfoManager.refreshUserInfo(chatWithIds);

                // 处理自定义消息类型的特殊逻辑
                if (message.body instanceof PhotonIMCustomBody) {
                    if (localMessage != null) {
                        EventBus.getDefault().post(new ReceiveMessageEvent(MessageConvertManager.INSTANCE.convertMessage(localMessage), messageType, sequence));
                    }
                } else {
                    EventBus.getDefault().post(new ReceiveMessageEvent(MessageConvertManager.INSTANCE.convertMessage(message), messageType, sequence));
                }
            }
        });
    }

    /**
     * 设置IM客户端重发回调
     * @param client IMClient实例
     */
    private void setupResendCallback(PhotonIMClient client) {
        // Resend results are only logged, and none of the callback arguments are used.
        client.setPhotonIMReSendCallback((code, desc, clientMsgId, tag, data, extra) ->
                Log.e(TAG, "重发回调")
        );
    }

    /**
     * 设置IM客户端状态监听器
     * @param client IMClient实例
     */
    private void setupStateListener(PhotonIMClient client) {
        // Adapts the listener's arguments, passing code as state, type as reason and desc as
        // content.
        client.setPhotonIMStateListener((code, type, desc) ->
                onConnectionStateChanged(code, type, desc)
        );
    }

    /**
     * 登录到IM系统
     * @param imUid IM用户ID
     */
    public void login(String imUid, String reserve) {
        // The state, receive and resend handlers are registered before attachUserId and login, so
        // state changes and messages during login already reach them.
        PhotonIMClient imClient = PhotonIMClient.getInstance();
        setupStateListener(imClient);
        setupMessageReceiver(imClient);
        setupResendCallback(imClient);
        imClient.attachUserId(imUid);
        // Logs in with the token held by UserManager and an empty extra map.
        imClient.login(imUid, UserManager.Companion.getInstance().getToken(),new HashMap<>());
        // When UserManager finishes updateImSending2Fail, the message list is refreshed with
        // RefreshMsgListEvent("", false).
        UserManager.Companion.getInstance().updateImSending2Fail(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                EventBus.getDefault().post(new RefreshMsgListEvent("",false));
                return null;
            }
        });
    }



    /**
     * 执行用户登出操作
     */
    public void logoutUser() {
        // Runs through TaskExecutor: it clears the user via UserManager, then opens the login
        // screen using the application context.
        TaskExecutor.execute(1, new Runnable() {
            @Override
            public void run() {
                UserManager.Companion.getInstance().logout();
                LoginHelper.jumpLoginAct(AppApplication.instance, true);
            }
        });

    }


    /**
     * 发送消息 (不带回调)
     * @param message 要发送的消息
     */
    public void sendMessage(PhotonIMMessage message) {
        // Fire-and-forget send: the result code is discarded because no callback is passed.
        doSendMessage(message, false, null);
    }

    /**
     * 发送消息 (带回调)
     * @param message 要发送的消息
     * @param callback 发送结果回调
     */
    public void sendMessageWithCallback(PhotonIMMessage message,  ValueCallback2<Boolean> callback) {
        // Same path as sendMessage, but callback receives true only when the client's result code
        // is 0.
        doSendMessage(message, false, callback);
    }


}
