// Stand-in for the ijkplayer fork's pull-detect record: when the source was opened and how long
// the first packet took (ms).
package tv.danmaku.ijk.media.momoplayer;

public class pullDetect {
    public long timestamp;
    public long firstPacketTime;
}
