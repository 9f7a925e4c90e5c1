package app.util;

/** The name most string-builder callers import; every member lives in {@link app.device5.StringUtils}. */
public class StringUtil extends app.device5.StringUtils {
}
