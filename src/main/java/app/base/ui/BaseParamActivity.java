/*
 * Activity base that keeps a params bundle across recreation. onCreate restores the bundle from
 * the saved-state key "params" or starts an empty one, onSaveInstanceState writes it back, and the
 * typed getters and putters read and write it. The subclass's onResumeTask and onPauseTask run
 * before the base resume and pause logic.
 */
package app.base.ui;

import android.os.Bundle;

public abstract class BaseParamActivity extends BaseActivity {

    public Bundle params;

    public boolean getBoolParam(String id) {
        // Missing keys return the Bundle defaults: false here, 0 for getIntParam and null for
        // getStringParam.
        return params.getBoolean(id);
    }

    public boolean getBoolParamOrDefault(String id, boolean defaultValue) {
        return params.getBoolean(id, defaultValue);
    }

    public int getIntParam(String id) {
        return params.getInt(id);
    }

    public int getIntParamOrDefault(String id, int defaultValue) {
        return params.getInt(id, defaultValue);
    }

    public Bundle getParamBundle() {
        return params;
    }

    public String getStringParam(String id) {
        return params.getString(id);
    }

    public String getStringParamOrDefault(String id, String defaultValue) {
        // Falls back to the default both when the key is absent and when it maps to null.
        String result = params.getString(id);
        if (result != null) {
            return result;
        } else {
            return defaultValue;
        }
    }

    public void putBoolParam(String id, boolean param) {
        params.putBoolean(id, param);
    }

    public void putIntParam(String id, int param) {
        params.putInt(id, param);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Filled before super.onCreate, so params is ready for any code reached from
        // BaseActivity's onCreate.
        if (savedInstanceState != null && savedInstanceState.containsKey("params")) {
            params = savedInstanceState.getBundle("params");
        } else {
            params = new Bundle();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        onPauseTask();
        super.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reads the saved state only when params is still null; normally onCreate has already set
        // it.
        if (params == null) {
            if (savedInstanceState != null && savedInstanceState.containsKey("params")) {
                params = savedInstanceState.getBundle("params");
            } else {
                params = new Bundle();
            }
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Runs before super.onResume, so inside onResumeTask isActivityResumed is still false, the
        // toast helpers show nothing and onFirstResume has not run yet.
        onResumeTask();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBundle("params", params);
        super.onSaveInstanceState(outState);
    }

    public void putStringParam(String id, String param) {
        params.putString(id, param);
    }

    public abstract void onPauseTask();

    public abstract void onResumeTask();
}
