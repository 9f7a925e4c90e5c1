/*
 * Converts a filled PointInfo into a ClickEvent and passes it to saveIfEnabled. Page, action and
 * require id must be non-empty, or the point is logged and an IllegalArgumentException is thrown;
 * log id and params are attached only when present.
 */
package lordazo.event;

import android.text.TextUtils;
import android.util.Log;

import analytics.point.PointInfo;
import app.stats.event.ClickEvent;

import com.talvetra.mmstatistics.event.Event;

import java.util.Map;

public class ClickEventHandler implements EventHandler {
    @Override
    public void handle(PointInfo pointInfo) {
        Map<String, String> params = pointInfo.getParams();
        String page = pointInfo.getPage();
        String action = pointInfo.getAction();
        String requireID = pointInfo.getRequireId();
        String logID = pointInfo.getLogId();
        // TextUtils.isEmpty covers both null and "", so a missing or blank page fails here; the
        // checks run in order, so only the first missing field is reported.
        if (TextUtils.isEmpty(page)) {
            Log.e("sample-auto-lordazo", "ClickHandler: " + pointInfo);
            throw new IllegalArgumentException("page 不可为空");
        }
        if (TextUtils.isEmpty(action)) {
            Log.e("sample-auto-lordazo", "ClickHandler: " + pointInfo);
            throw new IllegalArgumentException("action 不可为空");
        }
        if (TextUtils.isEmpty(requireID)) {
            Log.e("sample-auto-lordazo", "ClickHandler: " + pointInfo);
            throw new IllegalArgumentException("requireID 不可为空");
        }
        ClickEvent clickEvent = ClickEvent.create()
                .withPage(new Event.Page(page, null, null))
                .withAction(new Event.Action(action, null))
                .requireId(requireID);
        // A null or empty log id leaves the event's own log id untouched.
        if (!TextUtils.isEmpty(logID)) {
            clickEvent.setLogId(logID);
        }
        if (params != null && !params.isEmpty()) {
            clickEvent.putExtras(params);
        }
        clickEvent.saveIfEnabled();
    }
}
