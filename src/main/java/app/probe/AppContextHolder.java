package app.probe;

import android.content.Context;

/** The application context of the risk-control bridge, set once when SecurityBridge starts. */
public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();
    private volatile Context context;

    private AppContextHolder() {
    }

    public static AppContextHolder get() {
        return INSTANCE;
    }

    public void set(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
