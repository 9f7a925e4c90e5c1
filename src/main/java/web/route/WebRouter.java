/*
 * Sends web-page opening through one WebOpenHelper, which can be registered only once. Both entry
 * points branch on whether a _bid query parameter appears in the URL or in the target unwrapped
 * from a check-url or passport redirect prefix. routeIntent rewrites an intent already aimed at
 * the helper's page activity, while openWebPage builds a new intent. A URL with _bid may also be a
 * JSON object with url, prefetch and params fields, which are split into separate extras. Without
 * a registered helper, nothing is opened and only an error is logged.
 */
package web.route;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebRouter {
    private static final String TAG = "WebRouterUtils";
    private static final String CHECK_URL_PREFIX = "https://www.app.example/checkurl/?url=";
    private static final String PASSPORT_URL_PREFIX = "https://passport.app.example/authorize?redirect_uri=";

    private static final String START_URL_KEY = "param_start_url";
    private static final String PREFETCH_KEY = "PARAM_PRE_FETCHE";
    private static final String PARAMS_KEY = "PARAMS_FOR_URL";
    private static final String WEBVIEW_URL_KEY = "webview_url";
    private static final String WEBVIEW_TITLE_KEY = "webview_title";
    private static final String WEBVIEW_PARAMS_KEY = "webview_params";

    /**
     * Filled lazily from the helper, and computed again on later calls while still empty, for
     * example when no helper was set on an earlier call.
     */
    private static String openWebActivityClass;
    private static WebOpenHelper openWebHelper;

    /**
     * Only the first non-null helper is kept; later calls are ignored, so the helper cannot be
     * replaced once set.
     */
    public static void setOpenWebHelper(WebOpenHelper helper) {
        if (openWebHelper == null) {
            openWebHelper = helper;
        }
    }

    /**
     * 拦截打开Web页面的Intent，带_bid参数时改由OpenWebHelper打开
     */
    public static boolean routeIntent(Context context, Intent intent) {
        // Returns true only when all of these hold: the intent targets the page activity, it
        // carries a non-empty URL in its data or its webview_url extra, _bid appears in that URL
        // or its unwrapped target, and a helper is set. Every other case, including exceptions,
        // returns false.
        if (context == null || intent == null) {
            return false;
        }
        try {
            String className = intent.getComponent() != null ? intent.getComponent().getClassName() : "";
            if (TextUtils.isEmpty(openWebActivityClass)) {
                openWebActivityClass = openWebHelper != null ? openWebHelper.getPageActivityName() : "";
            }
            // Class names are compared ignoring case; an intent without a component compares as an
            // empty name.
            if (!openWebActivityClass.equalsIgnoreCase(className)){
                return false;
            }
            String url = null;
            try {
                Uri mdData = intent.getData();
                // The data URI takes precedence over the webview_url extra when both are present.
                url = (mdData == null) ? intent.getStringExtra(WEBVIEW_URL_KEY) : mdData.toString();
            } catch (Throwable e) {
                MDLog.printErrStackTrace(TAG, e);
            }
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            String decodeUrl = unwrapRedirectUrl(url);
            // The _bid check runs on the raw string, before the JSON unwrapping below.
            String oldBid = Uri.parse(url).getQueryParameter("_bid");
            String newBid = Uri.parse(decodeUrl).getQueryParameter("_bid");
            if (TextUtils.isEmpty(oldBid) && TextUtils.isEmpty(newBid)) {
                return false;
            }
            String preFetchUrl = null;
            String params = null;

            // A string containing both braces is treated as JSON; if parsing fails, the raw string
            // stays as the start URL, and prefetch and params stay null.
            if (url.contains("{") && url.contains("}")) {//json格式
                try {
                    JSONObject json = new JSONObject(url);
                    url = json.optString("url");
                    JSONArray arr = json.optJSONArray("prefetch");
                    preFetchUrl = arr == null ? null : arr.toString();
                    Object paramsObj = json.opt("params");
                    if (paramsObj != null) {
                        params = paramsObj.toString();
                    }
                } catch (Exception e) {
                    MDLog.printErrStackTrace(TAG, e);
                }
            }
            // Clearing the explicit component unbinds the intent from the page activity, and
            // setting the package limits any later resolution to this app.
            intent.setComponent(null);
            intent.setPackage(context.getPackageName());
            intent.putExtra(START_URL_KEY, url);
            intent.putExtra(PREFETCH_KEY, preFetchUrl);
            intent.putExtra(PARAMS_KEY, params);
            if (openWebHelper != null) {
                openWebHelper.openRoutedPage(context,intent);
                return true;
            }
            MDLog.e(TAG, "Framework OpenWebHelper not set");
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds a fresh intent from params. Without _bid, the URL, title and Serializable payload go
     * to openPageDirectly as webview_* extras. With _bid, only the start URL, prefetch and params
     * extras go to openPageWithParams, so the title and payload are not passed on. The request
     * code is -1 unless the builder set one.
     */
    public static void openWebPage(Context context, WebPageParams params) {
        try {
            if (context == null || params == null) {
                MDLog.e(TAG, "startOpenWebPage failed");
                return;
            }
            String url = params.getUrl();
            if (TextUtils.isEmpty(url)) {
                MDLog.d(TAG, "url is null");
                return;
            }
            String decodeUrl = unwrapRedirectUrl(url);
            String oldTraceUrl = Uri.parse(url).getQueryParameter("_bid");
            String newTraceUrl = Uri.parse(decodeUrl).getQueryParameter("_bid");

            Intent intent = new Intent();
            if (TextUtils.isEmpty(oldTraceUrl) && TextUtils.isEmpty(newTraceUrl)) {
                intent.putExtra(WEBVIEW_URL_KEY, url);
                intent.putExtra(WEBVIEW_TITLE_KEY, params.getTitle());
                intent.putExtra(WEBVIEW_PARAMS_KEY, params.getParams());
                if (openWebHelper != null) {
                    openWebHelper.openPageDirectly(context, intent, params.getRequestCode());
                } else {
                    MDLog.e(TAG, "Framework OpenWebHelper not set");
                }
            } else {
                //需要传递额外的参数
                String parsedUrl = url;
                String preFetchUrl = null;
                String extraParams = null;

                // Same JSON handling as in routeIntent: a failed parse keeps the raw URL, with no
                // prefetch or extra params.
                if (url.contains("{") && url.contains("}")) {//json格式
                    try {
                        JSONObject json = new JSONObject(url);
                        parsedUrl = json.optString("url");
                        JSONArray arr = json.optJSONArray("prefetch");
                        preFetchUrl = arr == null ? null : arr.toString();
                        Object paramsObj = json.opt("params");
                        if (paramsObj != null) {
                            extraParams = paramsObj.toString();
                        }
                    } catch (Exception e) {
                        MDLog.printErrStackTrace(TAG, e);
                    }
                }

                intent.putExtra(START_URL_KEY, parsedUrl);
                intent.putExtra(PREFETCH_KEY, preFetchUrl);
                intent.putExtra(PARAMS_KEY, extraParams);
                if (openWebHelper != null) {
                    openWebHelper.openPageWithParams(context, intent, params.getRequestCode());
                } else {
                    MDLog.e(TAG, "Framework OpenWebHelper not set");
                }
            }
        } catch (Exception e) {
            // Exceptions are logged with the URL and not rethrown.
            MDLog.e(TAG, "open url --> " + (params != null ? params.getUrl() : "") + " failed:" + e.getMessage());
        }
    }

    /**
     * Strips one known redirect prefix and URL-decodes the rest; for example, a tail of
     * "a%3F_bid%3D1" becomes "a?_bid=1". Only one level is unwrapped, other URLs come back
     * unchanged, and a '+' in the tail turns into a space.
     */
    private static String unwrapRedirectUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith(CHECK_URL_PREFIX)) {
                url = URLDecoder.decode(url.substring(CHECK_URL_PREFIX.length()));
            } else if (url.startsWith(PASSPORT_URL_PREFIX)) {
                url = URLDecoder.decode(url.substring(PASSPORT_URL_PREFIX.length()));
            }
        }
        return url;
    }


    /**
     * Registered through setOpenWebHelper. getPageActivityName names the activity that routeIntent
     * intercepts, and openRoutedPage receives the rewritten intents. The other two methods receive
     * intents built by openWebPage, together with the caller's request code.
     */
    public interface WebOpenHelper {
        void openRoutedPage(Context context, Intent intent);

        void openPageDirectly(Context context, Intent intent, int requestCode);

        void openPageWithParams(Context context, Intent intent, int requestCode);

        String getPageActivityName();
    }
}
