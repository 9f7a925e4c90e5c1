// Stand-in for the ijkplayer fork's format option "http-detect-range-support".
package tv.danmaku.ijk.media.momoplayer.option.format;

public enum AvFormatOption_HttpDetectRangeSupport {
    Enable, Disable
}
