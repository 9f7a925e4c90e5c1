/*
 * Sends a TaskPointInfo as a TaskEvent, rejecting any other PointInfo. Page, action and require id
 * must be non-empty, while status and type are forwarded unchecked before saveIfEnabled is called.
 * Unlike the click and exposure handlers, it never reads or sets a log id.
 */
package lordazo.event;

import android.text.TextUtils;
import android.util.Log;

import analytics.point.PointInfo;
import analytics.point.TaskPointInfo;

import com.talvetra.mmstatistics.event.Event;
import com.talvetra.mmstatistics.event.TaskEvent;

import java.util.Map;

public class TaskHandler implements EventHandler {
    @Override
    public void handle(PointInfo pointInfo) {
        // A null pointInfo also fails here, because instanceof is false for null; the point is
        // logged before throwing.
        if (!(pointInfo instanceof TaskPointInfo)) {
            Log.e("sample-auto-lordazo", "TaskHandler: " + pointInfo);
            throw new IllegalArgumentException("pointInfo 不是TaskPointInfo？");
        }
        TaskPointInfo taskPointInfo = (TaskPointInfo) pointInfo;
        Map<String, String> params = taskPointInfo.getParams();
        String page = taskPointInfo.getPage();
        String action = taskPointInfo.getAction();
        String requireID = taskPointInfo.getRequireId();
        String status = taskPointInfo.getStatus();
        String type = taskPointInfo.getType();
        if (TextUtils.isEmpty(page)) {
            Log.e("sample-auto-lordazo", "TaskHandler: " + pointInfo);
            throw new IllegalArgumentException("page 不可为空");
        }
        if (TextUtils.isEmpty(action)) {
            Log.e("sample-auto-lordazo", "TaskHandler: " + pointInfo);
            throw new IllegalArgumentException("action 不可为空");
        }
        if (TextUtils.isEmpty(requireID)) {
            Log.e("sample-auto-lordazo", "TaskHandler: " + pointInfo);
            throw new IllegalArgumentException("requireID 不可为空");
        }
        // Status and type may be null or empty here; they are only forwarded, not validated.
        Event event = TaskEvent.create()
                .type(type)
                .status(status)
                .withPage(new Event.Page(page, null, null))
                .withAction(new Event.Action(action, null))
                .requireId(requireID);
        // Null or empty params are skipped, so putExtras is called only when there are entries.
        if (params != null && !params.isEmpty()) {
            event.putExtras(params);
        }
        event.saveIfEnabled();
    }
}
