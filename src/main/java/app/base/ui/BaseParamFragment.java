package app.base.ui;

import android.os.Bundle;

/**
 * Forwards all parameter access to the host activity, which must be a BaseParamActivity. Otherwise
 * the cast throws ClassCastException.
 */
public abstract class BaseParamFragment extends BaseFragment {
    
    public BaseParamActivity paramActivity = null;

    public BaseParamActivity getParamActivity() {
        if (paramActivity == null) {
            // Cached after the first lookup. A null result is not kept, so the next call retries.
            paramActivity = (BaseParamActivity) y();
        }
        return paramActivity;
    }

    public boolean getBoolParam(String id) {
        return getParamActivity().getBoolParam(id);
    }

    public boolean getBoolParamOrDefault(String id, boolean defaultValue) {
        return getParamActivity().getBoolParamOrDefault(id, defaultValue);
    }

    public int getIntParam(String id) {
        return getParamActivity().getIntParam(id);
    }

    public int getIntParamOrDefault(String id, int defaultValue) {
        return getParamActivity().getIntParamOrDefault(id, defaultValue);
    }

    public Bundle getParams() {
        return getParamActivity().getParams();
    }

    public String getStringParam(String id) {
        return getParamActivity().getStringParam(id);
    }

    public String getStringParamOrDefault(String id, String defaultValue) {
        return getParamActivity().getStringParamOrDefault(id, defaultValue);
    }

    public void putBoolParam(String id, boolean param) {
        getParamActivity().putBoolParam(id, param);
    }

    public void putIntParam(String id, int param) {
        getParamActivity().putIntParam(id, param);
    }

    public void putStringParam(String id, String param) {
        getParamActivity().putStringParam(id, param);
    }
    
    @Override
    public void n1() {
        // onFinalizeViews runs before super.n1().
        onFinalizeViews();
        super.n1();
    }
    
    @Override
    public void s1() {
        if (paramActivity == null) {
            // The host must be an ExtendedParamActivity here, or this cast throws.
            paramActivity = (ExtendedParamActivity) y();
        }
        // onPrepareParams runs before super.s1().
        onPrepareParams();
        super.s1();
    }

    public abstract void onPrepareParams();

    public abstract void onFinalizeViews();
}
