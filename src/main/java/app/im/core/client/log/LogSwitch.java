package app.im.core.client.log;

/** Whether the IM core writes its debug log (turned on by PimLog.enable()). */
public final class LogSwitch {
    public static volatile boolean enabled = false;

    private LogSwitch() {
    }
}
