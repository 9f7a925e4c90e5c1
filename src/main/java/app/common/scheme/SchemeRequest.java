/*
 * Holds one parsed app-scheme URI together with the Context that created it, and hands itself to
 * SchemeDoFactory for dispatch. A SchemeRequestBuilder collects the context and the string, and
 * build() calls the private constructor, which parses the string once into host, query map and
 * path. When the URI has no host, those three fields stay null while uri and context are still
 * set. Readers of getHost, getPath or getQueryParams must therefore allow null.
 */
package app.common.scheme;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.pelrotia.lovesnail.common.scheme.SchemeDoFactory;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.util2.tuple.Triplet;
import rx.functions.Action1;

import java.util.HashMap;
import java.util.Map;

public class SchemeRequest {

    private String uri;
    private Context context;
    private String host;
    private Map<String, String> queryParams;
    private String path;

    /**
     * 解析Uri字符串，返回主机名、参数列表和路径
     *
     * @param uri Uri字符串
     * @return 解析结果，主机名为空时返回null
     */
    private static Triplet<String, Map<String, String>, String> parseUri(@NonNull String uri) {
        Uri source = Uri.parse(uri);
        String host = source.getHost();
        String path = source.getPath();
        // Returning null here makes the constructor leave host, queryParams and path null.
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        Map<String, String> queryParams = new HashMap<>();
        for (String key : source.getQueryParameterNames()) {
            queryParams.put(key, source.getQueryParameter(key));
        }
        String fragment = source.getFragment();
        if (!TextUtils.isEmpty(fragment) && queryParams.containsKey(SchemeParams.KEY_URL)) {
            String urlValue = queryParams.get(SchemeParams.KEY_URL);
            queryParams.put(SchemeParams.KEY_URL, urlValue + "#" + fragment);
        }
        return new Triplet<>(host, queryParams, path);
    }

    public void dispatch(FragmentActivity activity, Action1<SchemeRequest> callback) {
        try {
            // Exceptions from the factory or the handlers are printed and swallowed, so a failing
            // dispatch doesn't reach the caller.
            SchemeDoFactory.dispatch(activity, this, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Context getContext() {
        return context;
    }

    public String getUri() {
        return uri;
    }

    public String getHost() {
        return host;
    }

    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    public String getPath() {
        return path;
    }

    private SchemeRequest(SchemeRequestBuilder schemeRequestBuilder) {
        uri = SchemeRequestBuilder.getUriString(schemeRequestBuilder);
        context = SchemeRequestBuilder.getContext(schemeRequestBuilder);
        Triplet<String, Map<String, String>, String> triple = parseUri(uri);
        if (triple == null) {
            return;
        }
        host = triple.first;
        queryParams = triple.second;
        path = triple.third;
    }

    public static class SchemeRequestBuilder {

        private Context context;
        private String uriString;

        public SchemeRequestBuilder(Context context, String uriString) {
            this.context = context;
            this.uriString = uriString;
        }

        /**
         * These static accessors let the outer class's private constructor read the builder's
         * fields.
         */
        public static String getUriString(SchemeRequestBuilder builder) {
            return builder.uriString;
        }

        public static Context getContext(SchemeRequestBuilder builder) {
            return builder.context;
        }

        public SchemeRequest build() {
            // 校验的结果不被使用
            TextUtils.isEmpty(uriString);
            uriString.startsWith(SchemeManager.SCHEME);
            return new SchemeRequest(this);
        }
    }
}
