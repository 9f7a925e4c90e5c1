/*
 * Holds descriptive fields for one page view and formats them as a single line: web view type,
 * bid, momoId, network, offline version and page-start value.
 */
package app.webview.log;

import app.util.StringUtil;

public class PageInfo {
    public String type = LogConstants.WebViewType.UI_WEBVIEW;
    public String bid = null;
    public String momoId;
    public String network;
    public String offlineVersion;
    /**
     * Stays -1 until assigned; toString prints the value as it is.
     */
    public long onPageStarted = -1;

    public PageInfo(String momoId, String network) {
        this.momoId = momoId;
        this.network = network;
    }

    public String toString() {
        StringBuilder builder = StringUtil.builder("type:");
        builder.append(this.type);
        builder.append(" bid:");

        // Only bid gets a placeholder: a null bid prints "none", while any other null field prints
        // "null".
        if (bid == null) {
            builder.append("none");
        } else {
            builder.append(bid);
        }

        builder.append(" momoId:");
        builder.append(this.momoId);
        builder.append(" network:");
        builder.append(this.network);
        builder.append(" offlineVersion:");
        builder.append(this.offlineVersion);
        builder.append(" onPageStarted:");
        builder.append(this.onPageStarted);

        return builder.toString();
    }
}
