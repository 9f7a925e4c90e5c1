package video.player.base;

/** API key of the player SDK and the base URL its ApiClient calls (none until set). */
public final class StartupConfig {
    private static volatile String apiKey;
    private static volatile String apiBaseUrl;

    private StartupConfig() {
    }

    public static void setConfig(String key) {
        apiKey = key;
    }

    public static String getApiKey() {
        return apiKey;
    }

    public static void setApiBaseUrl(String url) {
        apiBaseUrl = url;
    }

    public static String getApiBaseUrl() {
        return apiBaseUrl;
    }
}
