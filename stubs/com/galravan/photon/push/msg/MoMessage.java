package com.galravan.photon.push.msg;

/**
 * Stand-in for the IM SDK's push message type (com.galravan.photon.push.msg.MoMessage), which the
 * app's app.push.PushListener receives: the title and text to show, an optional large-icon URL and the
 * link the message opens (snailapp://…?type=…&userID=…).
 */
public class MoMessage {
    private final String title, text, icon, url;

    public MoMessage(String title, String text, String icon, String url) {
        this.title = title;
        this.text = text;
        this.icon = icon;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
