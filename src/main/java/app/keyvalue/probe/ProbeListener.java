/*
 * Callback that receives a probe result as tag, IP and code strings.
 */
package app.keyvalue.probe;

public interface ProbeListener {

    void onProbeResult(String tag, String ip, String code);
}
