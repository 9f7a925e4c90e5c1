/*
 * Default probe settings: priority 1, a single ping-file URL built through ApiConfig.hostFor, and
 * a limit of 6 failures.
 */
package app.keyvalue.probe;

public class DefaultPingConfig implements ProbeConfig {

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public String[] getHosts() {
        return new String[] {
                app.net.config.ApiConfig.hostFor("http://203.0.113.10") + "/nb/ping.txt",
        };
    }

    @Override
    public int getIntervalMillis() {
        // 15 minutes, or 900,000 ms.
        return 15 * 60 * 1000;
    }

    @Override
    public int getMaxFailures() {
        return 6;
    }
}
