/*
 * Query parameter names; SchemeRequest appends the URI fragment to KEY_URL's value.
 */
package app.common.scheme;

/**
 * 使用到的App Scheme的参数Key集合
 */
public interface SchemeParams {
    String KEY_URL = "url";
    String KEY_ACTION = "action";
    String KEY_FROM = "from";
}
