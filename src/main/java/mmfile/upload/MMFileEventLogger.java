/*
 * Writes file upload events to the "MMFile" log as an id and a message.
 */
package mmfile.upload;

import com.galravan.mdlog.MDLog;
import com.mm.mmfile.core.IMMFileEventListener;

import app.util.StringUtil;

public class MMFileEventLogger implements IMMFileEventListener {
    public static void logEvent(int eventId, String eventDetails) {
        MDLog.i(
                "MMFile",
                "event: %d, msg: %s",
                Integer.valueOf(eventId),
                StringUtil.defaultIfNull(eventDetails, ""));
    }

    @Override
    public void onEvent(int i, String str) {
        logEvent(i, str);
    }
}
