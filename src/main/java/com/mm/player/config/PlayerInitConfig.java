package com.mm.player.config;

/**
 * Settings given to PlayerSdk.init: API key, device and channel, plus the preload cache sizes
 * (duration in ms, size in KB, proxy buffer size and connection count).
 */
public class PlayerInitConfig {
    private final String apiKey;
    private final String deviceId;
    private final String channel;
    public int preloadDuration = 3000;
    public int preloadSizeKb = 512;
    public int bufferSize = 1024 * 1024;
    public int maxConnections = 4;

    private PlayerInitConfig(Builder b) {
        apiKey = b.apiKey;
        deviceId = b.deviceId;
        channel = b.channel;
    }

    public String getApiKey() { return apiKey; }
    public String getDeviceId() { return deviceId; }
    public String getChannel() { return channel; }

    public static class Builder {
        private final String apiKey;
        private String deviceId = "";
        private String channel = "";

        public Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public PlayerInitConfig build() {
            return new PlayerInitConfig(this);
        }
    }
}
