/*
 * Routes app URIs to handlers. A URI whose scheme starts with the SCHEME prefix is wrapped in a
 * SchemeRequest and dispatched through SchemeDoFactory. A missing or foreign scheme instead sends
 * the user to the home tabs when logged in, or to login otherwise. registerActions fills
 * SchemeDoFactory through registerAction, and dispatching also goes through that same factory.
 * handleUri and handleUriString both funnel into handleUriWithCallback, while parseQueryParams is
 * a standalone helper.
 */
package app.common.scheme;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.pelrotia.lovesnail.common.scheme.SchemeDoFactory;
import com.pelrotia.lovesnail.ui.commerce.person.SchemeGotoSkipPersons;
import com.pelrotia.lovesnail.ui.home.HomeActivity;
import com.pelrotia.lovesnail.ui.login.UserManager;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import i.s0.b.b0.commerce.SchemeDoLiked;
import app.feed.SchemeGotoFeedLike;
import app.likeme.SchemeDoLikeMe;
import app.pay.dialog.SchemeGotoBuyBoost;
import app.pay.dialog.SchemeGotoBuyLike;
import app.pay.dialog.SchemeGotoBuyVip;
import app.pay.dialog.SchemeGotoSuperLike;
import app.pay.dialog.SchemeGotoVipProduct;
import app.pay.dialog.SchemeOpenWxCustomerService;
import app.pay.dialog.SchemeShareLinkToWXSession;
import app.pay.dialog.SchemeGotoSuperExposure;
import app.profile.web.SchemeDoEditProfile;
import app.setting.bridge.SchemeDoWebview;
import app.user.request.LoginHelper;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

public class SchemeManager {

    /**
     * Matched as a prefix, not exactly: a scheme of "snailapp" or "snailappx" is dispatched, while
     * "SNAILAPP" is not, because startsWith is case-sensitive.
     */
    public static final String SCHEME = "snailapp";

    /**
     * Throwing here blocks instantiation even through reflection, so the class is used only
     * through its static members.
     */
    private SchemeManager() {
        throw new IllegalAccessError("SchemeManager is not instance ! ");
    }

    /**
     * SchemeRequest解析
     *
     * @param activity 启动App Scheme Activity的Activity
     * @param uri      Uri对象
     * @param callback 解析的回调
     */
    private static void dispatchSchemeUri(@NonNull FragmentActivity activity, Uri uri, Action1<SchemeRequest> callback) {
        // The request re-parses the full string itself, so host, path and query come from the same
        // text whose scheme was checked by the caller.
        SchemeRequest.SchemeRequestBuilder builder = new SchemeRequest.SchemeRequestBuilder(activity, uri.toString());
        builder.build().dispatch(activity, callback);
    }

    public static void gotoHomeOrLogin(Activity activity) {
        // Login state alone picks the fallback target for URIs that aren't dispatched.
        boolean isLogin = UserManager.Companion.getInstanceDelegate().isLogin();
        if (isLogin) {
            HomeActivity.FragmentTabs.start(activity);
        } else {
            LoginHelper.Companion.gotoLogin(activity, true);
        }
    }

    /**
     * 注册App Scheme支持的业务
     */
    public static void registerActions() {
        // Each call pairs one SchemeKeys constant with a fresh handler instance, and all fourteen
        // keys are covered.
        registerAction(SchemeKeys.ACTION_GOTO_MK, new SchemeDoWebview());
        registerAction(SchemeKeys.ACTION_EDIT_PROFILE, new SchemeDoEditProfile());
        // 超级喜欢
        registerAction(SchemeKeys.ACTION_BUY_SUPER_LIKE, new SchemeGotoSuperLike());
        // 提升曝光
        registerAction(SchemeKeys.ACTION_BUY_BOOST, new SchemeGotoBuyBoost());
        //购买会员
        registerAction(SchemeKeys.ACTION_BUY_MEMBER, new SchemeGotoBuyVip());
        //打开VIP指定商品
        registerAction(SchemeKeys.ACTION_MEMBER_PRODUCT_PAGE,new SchemeGotoVipProduct());
        //我喜欢的
        registerAction(SchemeKeys.ACTION_MY_LIKED, new SchemeDoLiked());
        //喜欢我的
        registerAction(SchemeKeys.ACTION_WHO_LIKED_ME,new SchemeDoLikeMe());
        //提升曝光页
        registerAction(SchemeKeys.ACTION_SUPER_EXPOSURE,new SchemeGotoSuperExposure());
        //购买喜欢tab页
        registerAction(SchemeKeys.ACTION_BUY_LIKE,new SchemeGotoBuyLike());
        //个性偏好
        registerAction(SchemeKeys.ACTION_LOVE_PREFERENCES,new SchemeGotoFeedLike());
        registerAction(SchemeKeys.ACTION_SKIP_PERSON_LIST,new SchemeGotoSkipPersons());
        registerAction(SchemeKeys.ACTION_SHARE_LINK_TO_WX_SESSION, new SchemeShareLinkToWXSession());
        registerAction(SchemeKeys.ACTION_OPEN_WX_CUSTOMER_SERVICE, new SchemeOpenWxCustomerService());
    }

    /**
     * 处理Uri
     *
     * @param activity 启动App Scheme Activity的Activity
     * @param uri      Uri的对象
     */
    public static void handleUri(@NonNull FragmentActivity activity, Uri uri) {
        // A null callback is passed on to the factory unchanged.
        handleUriWithCallback(activity, uri, null);
    }

    public static void handleUriWithCallback(FragmentActivity activity, @NonNull Uri uri, Action1<SchemeRequest> callback) {
        // TextUtils.isEmpty treats a null scheme as empty, so a relative URI such as
        // "edit/profile" lands here. This also guarantees that uri.getScheme() is non-null in the
        // next branch.
        if (TextUtils.isEmpty(uri.getScheme())) {
            gotoHomeOrLogin(activity);
        } else if (uri.getScheme().startsWith(SCHEME)) {
            dispatchSchemeUri(activity, uri, callback);
        } else {
            //其它的协议，一律跳转至首页
            gotoHomeOrLogin(activity);
        }
    }

    /**
     * 处理Uri字符串
     *
     * @param activity  启动App Scheme Activity的Activity
     * @param uriString Uri字符串
     */
    public static void handleUriString(@NonNull FragmentActivity activity, @NonNull String uriString) {
        // Any exception from parsing, handling or dispatch is caught and dropped here, so a
        // failure ends silently.
        try {
            handleUriWithCallback(activity, Uri.parse(uriString), null);
        } catch (Exception ignored) {
        }
    }

    /**
     * 解析URI中的query参数
     *
     * @param uri 解析的uri
     */
    public static List<Pair<String, String>> parseQueryParams(@NonNull Uri uri) {
        List<Pair<String, String>> params = new ArrayList<>();
        // A host is required. Opaque URIs like "snailapp:page" have none, and skipping them avoids
        // getQueryParameterNames, which throws on opaque URIs. The result is then an empty list.
        if (!TextUtils.isEmpty(uri.getHost())) {
            // Names come back distinct and getQueryParameter returns the first decoded value, so
            // "?a=1&a=2&b=3" gives [(a,1),(b,3)].
            for (String key : uri.getQueryParameterNames()) {
                params.add(new Pair<>(key, uri.getQueryParameter(key)));
            }
        }
        return params;
    }

    /**
     * 注册App Scheme支持的业务
     *
     * @param actionKey 业务的key
     * @param action    处理业务的Action
     */
    public static void registerAction(@NonNull String actionKey, SchemeAction action) {
        // Thin delegate to SchemeDoFactory.register; no null check is made on action here.
        SchemeDoFactory.register(actionKey, action);
    }
}
