package momo.log;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogCommonInfo {
    private LogCommonInfo() {
    }

    /** Supplies the fields common to every upload batch (device, user, app version...). */
    public interface BaseInfoProvider {
        JSONObject toJson() throws JSONException;
    }
}
