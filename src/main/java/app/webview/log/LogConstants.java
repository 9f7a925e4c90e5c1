/*
 * String constants grouped by category: bridge type, network type, web view type and log level,
 * each value a short lowercase tag.
 */
package app.webview.log;

public interface LogConstants {
    interface  BridgeType  {
         String WEEX   = "weex";
        String MK       = "mk";
         String H5       = "h5";
        String NATIVE   = "native";
    }

    interface NetworkType {
         String WIFI     = "wifi";
        String NET_4G   = "4g";
        String NET_3G   = "3g";
        String NET_2G   = "2g";
        String NONE     = "none";
        String UNKNOWN  = "unknown";
    }

    interface WebViewType  {
        String X5_WEBVIEW               = "x5webview";
        String WK_WEBVIEW               = "wkwebview";
        String UI_WEBVIEW               = "uiwebview";
    }

    /**
     * LogRecord's default level uses the same text as INFO.
     */
    interface LogLevel {
        String ERROR    = "error"; //错误
        String WARN     = "warn";  //警告
         String INFO     = "info";  //信息
    }
}
