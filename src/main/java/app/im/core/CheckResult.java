package app.im.core;

/**
 * One reachability check of an IM address (host and port) for a service; start() runs it and
 * reports to the listener, tagged with the id of the check round that started it.
 */
public abstract class CheckResult {

    public interface CheckResultListener {
        void onCheckSuccess(CheckResult checkResult);

        void onCheckFailure(CheckResult checkResult, String errMsg);
    }

    protected final String service;
    protected final String host;
    protected int port;
    protected CheckResultListener listener;
    private String taskId;

    protected CheckResult(String service, String host) {
        this.service = service;
        this.host = host;
    }

    public abstract void start();

    public String getService() { return service; }
    public String getHost() { return host; }
    public int getPort() { return port; }
    public String getTaskId() { return taskId; }
    public void setTaskId(String taskId) { this.taskId = taskId; }
    public void setResultListener(CheckResultListener listener) { this.listener = listener; }
}
