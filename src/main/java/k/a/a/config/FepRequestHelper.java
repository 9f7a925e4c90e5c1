/*
 * Reports one fep request as a log item typed fep, with keyOrSuite as its subtype and fields for
 * url, status and extra. The item is then either handed to MKTaskExecutor or committed directly.
 */
package k.a.a.config;

import app.mk.task.MKTaskExecutor;
import lib.common.log.core.LogItem;
import lib.common.log.core.field.LogField;
import app.device5.StringUtils;

public class FepRequestHelper {
    public static void sendFepRequest(String keyOrSuite, String url, String status, String extStr) {
        LogItem logItem = new LogItem("momo-basic")
                .type("fep")
                .subType(keyOrSuite)
                .add(LogField.url(url))
                .add(LogField.status(status))
                .add(LogField.extra(extStr));
        // mk 相关的请求交给 MKTaskExecutor 上报
        if (StringUtils.matches(keyOrSuite, "mk")) {
            MKTaskExecutor.INSTANCE.logMKRequest(logItem, keyOrSuite);
        } else {
            logItem.commit();
        }
    }
}
