package app.util.context;

import android.app.Application;
import android.content.Context;

import app.device5.context.AppContext;

/** The application context under the name the player and device code import; backed by AppContext. */
public class ContextHolder {
    public static void init(Context context) { if (AppContext.sContext == null) AppContext.init(context); }

    public static Context getContext() { return AppContext.getContext(); }

    public static Application context() { return AppContext.getApplication(); }
}
