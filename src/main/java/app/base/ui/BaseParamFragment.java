/*
 * Fragment base whose typed param getters and putters all forward to the host BaseParamActivity's
 * params bundle. Values therefore survive with the host's saved state and are shared by every
 * fragment of that host. onResume caches the host and calls onPrepareParams before the base
 * resume, and onPause calls onFinalizeViews first.
 */
package app.base.ui;

import android.os.Bundle;

public abstract class BaseParamFragment extends BaseFragment {
    
    public BaseParamActivity paramActivity = null;

    public BaseParamActivity getParamActivity() {
        if (paramActivity == null) {
            // Needs an attached BaseParamActivity host; with no host, the cast yields null and the
            // forwarding call that follows fails.
            paramActivity = (BaseParamActivity) getActivity();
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

    /**
     * Returns the host's bundle object itself, so changes made to it show up in the host's params.
     */
    public Bundle getParams() {
        return getParamActivity().getParamBundle();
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
    public void onPause() {
        // onFinalizeViews runs before super.onPause().
        onFinalizeViews();
        super.onPause();
    }
    
    @Override
    public void onResume() {
        if (paramActivity == null) {
            // The host must be a BaseParamActivity here, or this cast throws.
            paramActivity = (BaseParamActivity) getActivity();
        }
        // onPrepareParams runs before super.onResume().
        onPrepareParams();
        super.onResume();
    }

    public abstract void onPrepareParams();

    public abstract void onFinalizeViews();
}
