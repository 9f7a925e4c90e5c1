/*
 * Static helpers for connectivity tracking, error toasts, shared date formats, mapping content and
 * feed codes to tracking names, reporting users, status bar styling and the send-like flow.
 * NetworkChangeReceiver turns each connectivity broadcast into a NetChangeEvent on EventBus, and
 * registerNetworkReceiver and unregisterNetworkReceiver must be called in pairs with the same
 * receiver. Failures from reportUser pass through ErrorLogHandler into handleNetworkError.
 * sendLikeWithCallbacks sorts server error codes itself and answers through its two optional
 * Action1 callbacks. getAnswerTypeName and getFeedTypeName return constants from ProfileEventApi,
 * or an empty string for input they do not know.
 */
package app.feed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pelrotia.lovesnail.AppApplication;
import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.network.ApiExcep;
import com.pelrotia.lovesnail.network.HttpUtil;
import com.pelrotia.lovesnail.ui.feed.SendLikeAct;
import com.pelrotia.lovesnail.ui.feed.SendLikeData;
import com.pelrotia.lovesnail.ui.feed.SendLikeInfo;
import com.pelrotia.lovesnail.ui.feed.bean.BaseUserInfoBean;
import com.pelrotia.lovesnail.ui.feed.bean.UserInfo;
import com.pelrotia.lovesnail.ui.feed.request.ReportReasonBody;
import com.pelrotia.lovesnail.ui.feed.sendlike.SendLikeRequestUtil;
import com.pelrotia.lovesnail.ui.login.UserManager;
import com.pelrotia.lovesnail.ui.me.bean.Label;
import com.pelrotia.lovesnail.view.CommonKt;

import app.home2.UserClickInterceptor;
import app.utils.UiUtil;
import app.common.util.ToastUtils;
import app.config2.ClearEditEvent;
import app.device5.NetworkUtil;
import app.update.ForceUpdateChecker;
import app.net.request.CustomHttpRequesterImpl;
import app.message.convert.NoticeTracker;
import com.pelrotia.lovesnail.ui.msg.chat.bean.NetChangeEvent;
import app.net.dns.MainThreadUtil;
import net.caltevan.NetErrorCode;
import network.gson.GsonUtils;
import analytics.point.ServiceRouter;
import org.greenrobot.eventbus.EventBus;
import androidx.fragment.app.FragmentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import rx.functions.Action1;

import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class FeedHelper {
    public static final String TAG = "FeedHelper";

    /**
     * Receives the connectivity broadcasts that registerNetworkReceiver subscribes to and reposts
     * the outcome as a NetChangeEvent.
     */
    public static class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "网络状态发生变化");
            Log.i(TAG, "API level 大于21");
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = connectivityManager.getAllNetworks();
            NetworkInfo networkInfo;
            // 1: mobile disconnected, 2: mobile connected, 4: wifi
            int status = 0;
            // Every network the system lists is scored, not only the active one, and the scores
            // are added, so the sum reflects all of them together.
            for (Network nw : networks) {
                networkInfo = connectivityManager.getNetworkInfo(nw);
                // getNetworkInfo returns null for a network it no longer knows, and such an entry
                // is skipped and adds nothing to the sum.
                if (networkInfo == null) {
                    continue;
                }
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && !networkInfo.isConnected()) {
                    status += 1;
                }
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnected()) {
                    status += 2;
                }
                // Wifi is counted without checking isConnected, so any listed wifi network adds 4.
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    status += 4;
                }
            }
            boolean isConnected = false;
            // Only a sum of 0 or 1 yields false. Every other sum counts as connected, including ones
            // with no case of their own, such as 6, which goes to default.
            switch (status) {
                case 0:
                case 1:
                    isConnected = false;
                    Log.i(TAG, "WIFI已断开,移动数据已断开");
                    break;
                case 2:
                    isConnected = true;
                    Log.i(TAG, "WIFI已断开,移动数据已连接");
                    break;
                case 4:
                    isConnected = true;
                    Log.i(TAG, "WIFI已连接,移动数据已断开");
                    break;
                case 5:
                    isConnected = true;
                    Log.i(TAG, "WIFI已连接,移动数据已连接");
                    break;
                default:
                    isConnected = true;
                    break;
            }
            // The lambda below may only capture an effectively final local, hence this copy of
            // isConnected.
            boolean finalIsConnected = isConnected;
            MainThreadUtil.post(() -> {
                EventBus.getDefault().post(new NetChangeEvent(finalIsConnected));
            });
        }
    }

    /**
     * Listens for ConnectivityManager.CONNECTIVITY_ACTION only, and the same receiver instance
     * must later be passed to unregisterNetworkReceiver.
     */
    public static void registerNetworkReceiver(Context context, BroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, intentFilter);
    }
    /**
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered, so call this once for each registerNetworkReceiver, with the same context and
     * receiver.
     */
    public static void unregisterNetworkReceiver(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    /**
     * Checks only the active network, unlike NetworkChangeReceiver, which scans all of them; with
     * no active network the result is false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Shows a generic retry toast for any error except ApiExcep.Client.BadRequest, and only while
     * the device reports a network. Offline failures stay silent here, and BadRequest errors are
     * left to callers, as sendLikeWithCallbacks does with their codes.
     */
    public static void handleNetworkError(Exception error) {
        if (error instanceof ApiExcep.Client.BadRequest) {
            return;
        }
        if (NetworkUtil.isNetworkAvailable(AppApplication.context)) {
            ToastUtils.showShort("网络异常，请稍后重试");
        }
    }

    /**
     * Months that have 31 days, numbered 1 to 12.
     */
    private static final ArrayList<Integer> LONG_MONTHS = new ArrayList<>(java.util.Arrays.asList(1, 3, 5, 7, 8, 10, 12));
    /**
     * Shared formatters whose locale is Locale.getDefault read once when the class loads, so a
     * later change of the device locale does not reach them.
     */
    public static final SimpleDateFormat DATE_SLASH = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
    /**
     * Same pattern as DATE_SLASH, held as a separate instance.
     */
    public static final SimpleDateFormat DATE_SLASH_ALT = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
    public static final SimpleDateFormat DATE_DASH = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final SimpleDateFormat DATE_MINUTE = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    public static final SimpleDateFormat DATE_SECOND = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat MONTH_DAY_SLASH = new SimpleDateFormat("MM/dd", Locale.getDefault());
    public static final SimpleDateFormat TIME_HOUR_MINUTE = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static final SimpleDateFormat TIME_FULL = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat MONTH_DAY_CHINESE = new SimpleDateFormat("MM月dd日", Locale.getDefault());
    public static final SimpleDateFormat YEAR = new SimpleDateFormat("yyyy", Locale.getDefault());
    public static final SimpleDateFormat DATE_MONTH_MINUTE = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    public static final SimpleDateFormat MONTH_DAY_DASH = new SimpleDateFormat("MM-dd", Locale.getDefault());
    /**
     * Builds a new formatter on every call, so the weekday name follows the locale current at that
     * moment and the caller owns the instance.
     */
    public static SimpleDateFormat getWeekdayFormat() {
        return new SimpleDateFormat("EEEE", Locale.getDefault());
    }

    /**
     * QUESTIONS through FLASH_VIDEO are the content type keys that getAnswerTypeName maps to
     * ProfileEventApi names.
     */
    public static final String QUESTIONS = "questions";
    public static final String QUESTION = "question";
    public static final String VOICE = "voice";
    public static final String AVATAR = "avatar";
    public static final String FLASH_PICTURES = "flashPictures";
    public static final String FLASH_VIDEO = "flashVideo";
    public static final String BASE_INFO = "baseInfo";
    public static final String LIKED = "liked";
    public static final String CLOSE_PREFERENCE = "closePreference";

    /**
     * Both QUESTIONS and QUESTION give ANSWER_TXT, and voice, avatar, flashPictures and flashVideo
     * each map to their own name; for example "flashVideo" returns "video_label". Any other value,
     * BASE_INFO included, and null fall through to an empty string, because TextUtils.equals
     * treats null as unequal to a non-null string.
     */
    public static String getAnswerTypeName(String type) {
        if (!TextUtils.equals(type, QUESTIONS) && !TextUtils.equals(type, QUESTION)) {
            if (TextUtils.equals(type, VOICE)) {
                return ProfileEventApi.ANSWER_VOICE;
            } else if (TextUtils.equals(type, AVATAR)) {
                return ProfileEventApi.PICTURE_PROFILE;
            } else if (TextUtils.equals(type, FLASH_PICTURES)) {
                return ProfileEventApi.PICTURE_LABEL;
            } else if (TextUtils.equals(type, FLASH_VIDEO)) {
                return ProfileEventApi.VIDEO_LABEL;
            }
        } else {
            return ProfileEventApi.ANSWER_TXT;
        }
        return "";
    }
    /**
     * Maps feed type codes to tracking names: 0 is myliked, 1 miss_liked, 2 skip, 3 standout, 4
     * swipe, and 6 the literal "moment", which has no ProfileEventApi constant. 5 and every other
     * value give an empty string.
     */
    public static String getFeedTypeName(int feedType) {
        if (feedType == 4) {
            return ProfileEventApi.SWIPE;
        } else if (feedType == 1) {
            return ProfileEventApi.MISS_LIKED;
        } else if (feedType == 0) {
            return ProfileEventApi.MYLIKED;
        } else if (feedType == 2) {
            return ProfileEventApi.SKIP;
        } else if (feedType == 3) {
            return ProfileEventApi.STANDOUT;
        } else if (feedType == 6) {
            return "moment";
        }
        return "";
    }

    /**
     * Returns the first label in list whose type equals type, or a fresh empty Label when list is
     * null or nothing matches, so callers never receive null. type must be non-null once list has
     * items, because type.equals is called on it.
     */
    public static Label findLabelByType(final String type, final List<Label> list) {
        if (list == null) {
            return new Label("", false, "", "", false);
        }
        for (int i = 0; i < list.size(); i++) {
            if (type.equals(list.get(i).getType())) {
                return list.get(i);
            }
        }
        return new Label("", false, "", "", false);
    }

    /**
     * Adapts handleNetworkError for callbacks that must return Unit.INSTANCE.
     */
    public static Unit handleErrorUnit(Exception error) {
        handleNetworkError(error);
        return Unit.INSTANCE;
    }

    /**
     * Posts a report about userId, with reason and desc, to the reports path on
     * CustomHttpRequesterImpl's host. The response body is ignored. Any success shows a
     * confirmation toast and then runs execWhenNull if it is non-null, and failures go to
     * ErrorLogHandler.INSTANCE and so to handleNetworkError.
     */
    public static void reportUser(final String userId, final String reason, final String desc, final Runnable execWhenNull) {
        HttpUtil.Companion.postWithCallback(CustomHttpRequesterImpl.Companion.getOkHttpClient(), CustomHttpRequesterImpl.Companion.getHOST() + "/v1/platform/reports",
                new ReportReasonBody("2", "default", reason, new String[]{}, "", userId, "user", userId, desc), null, new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String response) {
                        ToastUtils.showShort("举报已提交");
                        if (execWhenNull != null) {
                            execWhenNull.run();
                        }
                        return Unit.INSTANCE;
                    }
                }, ErrorLogHandler.INSTANCE);
    }
    public static void setStatusBarLightMode(Activity activity, final boolean useLightMode) {
        Window window = activity.getWindow();
        // Translucent status is turned off and system bar background drawing turned on, because
        // setStatusBarColor only takes effect under those window flags.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setSystemUiVisibility replaces the whole visibility value, so dark status bar icons are
        // set for both values of useLightMode and any earlier flags on the decor view are dropped.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (window != null) {
            // true paints the bar white and false leaves it transparent.
            window.setStatusBarColor(useLightMode ? Color.WHITE : Color.TRANSPARENT);
        }
    }

    /**
     * Gives a transparent status bar with dark icons, through setStatusBarLightMode with false.
     */
    public static void setStatusBarDefault(Activity activity) {
        setStatusBarLightMode(activity, false);
    }

    /**
     * Same window steps as setStatusBarLightMode, but with any ARGB color int; the icons stay dark
     * whatever the color.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (window != null) {
            window.setStatusBarColor(color);
        }
    }
    private static final int LIMIT = 2;
    /**
     * Gates the send-like screen in order. A user still in guided registration is routed there;
     * otherwise UserClickInterceptor.checkCode must return true, or nothing happens. A user
     * lacking profile data goes to the audit route when audit status is 0, then to picture upload
     * when pictures are incomplete, and else to the other-profile route. Only a complete profile
     * reaches SendLikeAct, and even then ForceUpdateChecker.clickLikeIntercept can stop it.
     */
    public static void routeSendLike(FragmentActivity activity, Intent originalIntent, Bundle moduleExtras) {
        if (UserManager.Companion.getInstance().isGuideRegister()) {
            LoginRouter.INSTANCE.routeToGuideRegister();
        } else if (UserClickInterceptor.INSTANCE.checkCode(activity, UserManager.Companion.getInstance().getVerifyAvatar(), UserManager.Companion.getInstance().getVerification(), false)) {
            if (UserManager.Companion.getInstance().isLackProfile()) {
                if (UserManager.Companion.getInstance().getUserInfoAuditStatus() == 0) {
                    LoginRouter.INSTANCE.routeToUserInfoAudit();
                } else if (!UserManager.Companion.getInstance().isPictureComplete()) {
                    LoginRouter.INSTANCE.routeToPictureUpload();
                } else {
                    LoginRouter.INSTANCE.routeToOtherProfile();
                }
            } else {
                if (ForceUpdateChecker.INSTANCE.clickLikeIntercept()) {
                    return;
                }
                SendLikeAct.launchFromIntent(activity, originalIntent, true, SendLikeAct.maxLikeCount, moduleExtras);
            }
        }
    }
    /**
     * Sends a like through SendLikeRequestUtil and reports back through onSuccess or onError, each
     * of which may be null. onSuccess can receive null, because several error paths below end by
     * calling it with null, so callers must handle null data.
     */
    public static void sendLikeWithCallbacks(Activity mActivity, Boolean is_superlikeing, String receiverId, String msg, BaseUserInfoBean userInfo, int startFlag, String auto_words_id, Boolean fromReject, Boolean fromLikeMe, UserInfo to_user, String statsSource, Action1<SendLikeData> onSuccess, Action1<String> onError) {
        // A null message is sent as an empty string.
        String str = msg == null ? "" : msg;

        SendLikeRequestUtil.INSTANCE.sendLike(is_superlikeing, receiverId, str, userInfo, startFlag, auto_words_id, fromReject, fromLikeMe, to_user, statsSource, response -> {
            // Parsing happens only when onSuccess is set, so with onSuccess null a reply, good or
            // bad, calls neither callback.
            if (onSuccess != null) {
                SendLikeInfo sendLikeInfo = null;
                // A parse failure is logged and then reported through onError.
                try {
                    sendLikeInfo = GsonUtils.fromJson2(response, SendLikeInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (sendLikeInfo != null) {
                    // getData() is used without a null check, so a parsed reply must carry data;
                    // the other user's bean is serialized before onSuccess sees it.
                    if (sendLikeInfo.getData().getOtherUserLike() != null) {
                        sendLikeInfo.getData().getOtherUserLike().serializeUserBean();
                    }
                    onSuccess.call(sendLikeInfo.getData());
                } else if (onError != null) {
                    onError.call("");
                }
            }
            return Unit.INSTANCE;
        }, error -> {

            // The meta code of a BadRequest picks the outcome. When errorMsg or meta is missing,
            // finalCode stays 200 and runs through the same chain.
            if (error instanceof ApiExcep.Client.BadRequest) {
                ApiExcep.Client.BadRequest badRequest = (ApiExcep.Client.BadRequest) error;
                int finalCode = 200;
                if (badRequest.errorMsg != null && badRequest.errorMsg.getMeta() != null) {
                    finalCode = badRequest.errorMsg.getMeta().getCode();
                }
                // Retryable and pending codes both call onError and then toast the server's
                // message when there is one.
                if (NetErrorCode.INSTANCE.isRetryableCode(finalCode)) {
                    if (onError != null) {
                        onError.call("");
                    }
                    if (badRequest.errorMsg != null && badRequest.errorMsg.getMeta() != null) {
                        ToastUtils.showShort(badRequest.errorMsg.getMeta().getMessage());
                    }

                    return Unit.INSTANCE;
                }else if (NetErrorCode.INSTANCE.isPendingCode(finalCode)) {
                    if (onError != null) {
                        onError.call("");
                    }
                    if (badRequest.errorMsg != null && badRequest.errorMsg.getMeta() != null) {
                        ToastUtils.showShort(badRequest.errorMsg.getMeta().getMessage());
                    }

                    return Unit.INSTANCE;
                } else if (finalCode == 40049) {
                    EventBus.getDefault().post(new ClearEditEvent(receiverId));
                    HashMap<String, String> map = new HashMap<>();
                    map.put("source", "send_like");
                    map.put("receiver_user_id", receiverId);
                    ServiceRouter.getService(NoticeTracker.class).sendFailToastTrack(map);

                    if (onError != null) {
                        onError.call("");
                    }
                    return Unit.INSTANCE;
                } else if (finalCode == 40050) {
                    EventBus.getDefault().post(new ClearEditEvent(receiverId));
                    HashMap<String, String> map = new HashMap<>();
                    map.put("source", "send_like");
                    map.put("receiver_user_id", receiverId);
                    ServiceRouter.getService(NoticeTracker.class).sendFailToastTrack(map);

                    String url = "https://m.chatapp.example/app/bullet-box/v-/2.x/chatGuide.html?_bid=1003999&_ui=256&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1&id=" + receiverId + "&from=send_like";
                    CommonKt.openUrl(mActivity, mActivity, url);
                    if (onError != null) {
                        onError.call("");
                    }
                    return Unit.INSTANCE;
                } else if (finalCode == 40019) {
                    EventBus.getDefault().post(new ClearEditEvent(receiverId));
                    HashMap<String, String> map = new HashMap<>();
                    map.put("source", "send_like");
                    map.put("receiver_user_id", receiverId);
                    ServiceRouter.getService(NoticeTracker.class).sendFailToastTrack(map);
                    if (onError != null) {
                        onError.call("");
                        ToastUtils.showShort(UiUtil.getString(R.string.text_user_un_sign_tip));
                    }

                    return Unit.INSTANCE;
                } else if (finalCode == 40074) {
                    ToastUtils.showShort(badRequest.errorMsg.getMeta().getMessage());
                } else if (!FraudHelper.INSTANCE.showFraudDialog(finalCode)) {
                    try {
                        ToastUtils.showShort(badRequest.errorMsg.getMeta().getMessage());
                    } catch (Exception e2) {
                    }
                } else {
                    if (onError != null) {
                        onError.call("");
                    }

                    return Unit.INSTANCE;
                }
            } else {
                // Errors other than BadRequest get the generic toast only while a network is
                // reported. UnknownHostException then goes to onError, and every other error falls
                // through to onSuccess(null).
                if (NetworkUtil.isNetworkAvailable(AppApplication.context)) {
                    ToastUtils.showShort("网络异常，请稍后重试");
                }
                if (error instanceof UnknownHostException) {
                    if (onError != null) {
                        onError.call("");
                    }

                    return Unit.INSTANCE;
                }
            }
            // Reached after 40074, after a code that showFraudDialog turns down, or after an error
            // that is neither BadRequest nor UnknownHostException; the null tells onSuccess there
            // is no data.
            if (onSuccess != null) {
                onSuccess.call(null);
            }

            return Unit.INSTANCE;
        });
    }
}
