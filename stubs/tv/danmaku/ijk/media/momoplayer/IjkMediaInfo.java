// Stand-in for the ijkplayer fork's media info (see IjkVodMediaPlayer).
package tv.danmaku.ijk.media.momoplayer;

public class IjkMediaInfo {
    public IjkMediaMeta mMeta;
}
