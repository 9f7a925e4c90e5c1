package app.net.constants;

/**
 * http 类请求日志打标
 * <p>
 */
public interface HttpConstants {
    /**
     * Declared in an interface, so the field is implicitly a public static final constant.
     */
    String TAG = "MOMOHttp";
}
