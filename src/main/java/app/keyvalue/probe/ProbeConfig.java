/*
 * Settings a probe supplies: priority, hosts, interval in milliseconds and maximum failures.
 */
package app.keyvalue.probe;

public interface ProbeConfig {

    int getPriority();

    String[] getHosts();

    int getIntervalMillis();

    int getMaxFailures();
}
