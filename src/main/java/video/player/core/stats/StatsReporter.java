/*
 * Formats playback events as single log lines under the tag "PlayerStats", appending the IP
 * address once IpInfo has been set. Every public report method funnels into report, which writes
 * nothing while the static enabled flag is false. The flag, config and IP info are static volatile
 * fields that any thread may set.
 */
package video.player.core.stats;

import android.net.Uri;
import android.util.Log;

import java.util.Arrays;

import tv.danmaku.ijk.media.momoplayer.IjkVodMediaPlayer;
import video.player.core.model.IpInfo;

/** Playback stats: logged under "PlayerStats" while enabled, with the config and IP info. */
public final class StatsReporter {
    public static volatile boolean enabled;
    public static volatile String config = "";
    private static volatile IpInfo ipInfo;

    private StatsReporter() {
    }

    public static void setIpInfo(IpInfo info) {
        ipInfo = info;
    }

    public static IpInfo getIpInfo() {
        return ipInfo;
    }

    private static void report(String event, Uri uri, String detail) {
        if (enabled) {
            IpInfo ip = ipInfo;
            // Example: reportOpen(uri) with an IP set logs "open <uri>  ip=<address>". The empty
            // detail leaves two spaces before the IP.
            Log.i("PlayerStats", event + " " + uri + " " + detail + (ip == null ? "" : " ip=" + ip.ip));
        }
    }

    public static void reportOpen(Uri uri) {
        report("open", uri, "");
    }

    public static void reportError(Uri uri, boolean rendering, int what, int extra, String msg) {
        report("error", uri, "rendering=" + rendering + " what=" + what + " extra=" + extra + " " + msg);
    }

    public static void reportBufferingStart(Uri uri, String sid, long[] stats, IjkVodMediaPlayer p, boolean seeking) {
        report("buffer_start", uri, "sid=" + sid + " " + Arrays.toString(stats));
    }

    public static void reportBufferingEnd(Uri uri, String sid, long[] stats, IjkVodMediaPlayer p, boolean seeking, long startTime) {
        // cost is the milliseconds from startTime to now, so startTime must come from
        // System.currentTimeMillis(). For example, a buffering start 1500 ms earlier logs
        // cost=1500.
        report("buffer_end", uri, "sid=" + sid + " cost=" + (System.currentTimeMillis() - startTime) + " " + Arrays.toString(stats));
    }

    public static void reportRenderStart(Uri uri, String sid, long[] stats, IjkVodMediaPlayer p) {
        report("render_start", uri, "sid=" + sid + " " + Arrays.toString(stats));
    }
}
