// Stand-in for the ijkplayer fork's media meta (see IjkVodMediaPlayer).
package tv.danmaku.ijk.media.momoplayer;

import java.util.HashMap;
import java.util.Map;

public class IjkMediaMeta {
    public IjkStreamMeta mVideoStream;
    public IjkStreamMeta mAudioStream;
    public int isCached;
    final Map<String, Long> values = new HashMap<>();

    public int getInt(String key) {
        Long v = values.get(key);
        return v == null ? 0 : v.intValue();
    }

    public static class IjkStreamMeta {
        public long mBitrate;
        public int mWidth;
        public int mHeight;
    }
}
