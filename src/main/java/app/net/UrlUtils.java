package app.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class UrlUtils {

    public static String appendParam(String url, String key, String value){
        String target = url;

        if (key == null) {
            return target;
        }

        StringBuilder builder = new StringBuilder(target);

        if (target.indexOf('&') > 0 || target.indexOf('?') > 0) {
            builder.append("&");
        } else {
            builder.append("?");
        }

        builder.append(key).append("=").append(value);

        return builder.toString();
    }

    /**
     * 将参数信息拼接到请求URL上面
     *
     * @return url
     */
    public static String appendParams(String url, Map<String, String> params) {
        String target = url;

        if (params == null) {
            return target;
        }

        StringBuilder builder = new StringBuilder(target);

        boolean hasParam = false;
        for (String key : params.keySet()) {
            if (target.indexOf('&') > 0 || target.indexOf('?') > 0 || hasParam) {
                builder.append("&");
            } else {
                hasParam = true;
                builder.append("?");
            }
            String value;
            try {
                value = URLEncoder.encode(params.get(key), "utf-8");
            } catch (UnsupportedEncodingException e) {
                value = params.get(key);
            }
            builder.append(key).append("=").append(value);

        }

        return builder.toString();
    }
}
