package video.player.base;

/** Builds the SDK version string: version, build code, then device and channel. */
public final class UrlSigner {
    private UrlSigner() {
    }

    public static String sign(String version, int code, String deviceId, String channel) {
        return version + "." + code + "_" + (deviceId == null ? "" : deviceId) + "_" + (channel == null ? "" : channel);
    }
}
