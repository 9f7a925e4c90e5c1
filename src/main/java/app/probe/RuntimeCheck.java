package app.probe;

/** Whether the analytics SDK (AppLog), which hands the bridge its device ids, is in this process. */
final class RuntimeCheck {
    private RuntimeCheck() {
    }

    static boolean hasPrimaryRuntime() {
        try {
            Class.forName("com.bytedance.applog.AppLog");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
