package com.meituan.android.walle;

import java.util.Map;

/**
 * Stand-in for the Walle channel library's ChannelInfo (not served by Maven Central): the channel
 * name and extra values written into the APK signing block.
 */
public final class ChannelInfo {
    private final String channel;
    private final Map<String, String> extraInfo;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo;
    }

    public String getChannel() {
        return channel;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }
}
