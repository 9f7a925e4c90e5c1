/*
 * Pair of start and stop calls, inherited by LogService.
 */
package k.a.a.log;

public interface Lifecycle2 {
    public void start();
    public void stop();
}
