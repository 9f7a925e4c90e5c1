/*
 * Builds an ExposureEvent from a filled PointInfo, using the int type fixed at construction to
 * choose recommend or normal exposure. Page, action and require id must be non-empty, or the point
 * is logged and an IllegalArgumentException is thrown. Log id and params are added only when
 * present, and then saveIfEnabled is called.
 */
package lordazo.event;

import android.text.TextUtils;
import android.util.Log;

import analytics.point.PointInfo;
import lordazo.annotation.ExposureTrack;

import com.talvetra.mmstatistics.event.Event;
import com.talvetra.mmstatistics.event.ExposureEvent;

import java.util.Map;

public class ExposureHandler implements EventHandler {
    /**
     * This is the raw ExposureTrack type, fixed per instance, so each handler produces only one
     * exposure kind.
     */
    private final int type;

    public ExposureHandler(int type) {
        this.type = type;
    }

    /**
     * Only RECOMMEND (1) maps to Recommend; NORMAL (0) and any unknown value, for example 5, fall
     * back to Normal.
     */
    private ExposureEvent.Type resolveType() {
        if (type == ExposureTrack.ExposureType.RECOMMEND) {
            return ExposureEvent.Type.Recommend;
        }
        return ExposureEvent.Type.Normal;
    }

    @Override
    public void handle(PointInfo pointInfo) {
        Map<String, String> params = pointInfo.getParams();
        String page = pointInfo.getPage();
        String action = pointInfo.getAction();
        String requireID = pointInfo.getRequireId();
        String logID = pointInfo.getLogId();
        // This local type shadows the int field, so from here on type means the resolved enum.
        ExposureEvent.Type type = resolveType();
        if (TextUtils.isEmpty(page)) {
            Log.e("sample-auto-lordazo", "ExposureHandler: " + pointInfo);
            throw new IllegalArgumentException("page 不可为空");
        }
        if (TextUtils.isEmpty(action)) {
            Log.e("sample-auto-lordazo", "ExposureHandler: " + pointInfo);
            throw new IllegalArgumentException("action 不可为空");
        }
        if (TextUtils.isEmpty(requireID)) {
            Log.e("sample-auto-lordazo", "ExposureHandler: " + pointInfo);
            throw new IllegalArgumentException("requireID 不可为空");
        }
        ExposureEvent exposureEvent = ExposureEvent.create(type)
                .withPage(new Event.Page(page, null, null))
                .withAction(new Event.Action(action, null))
                .requireId(requireID);
        if (!TextUtils.isEmpty(logID)) {
            exposureEvent.logId(logID);
        }
        if (params != null && !params.isEmpty()) {
            exposureEvent.putExtras(params);
        }
        exposureEvent.saveIfEnabled();
    }
}
