package com.pelrotia.lovesnail.ui.me.bean;

import androidx.annotation.Keep;

/**
 * One label of a user's profile (e.g. type "realNameAuth", "schoolAuth"): whether it holds
 * (status), its description and text, and whether it is shown.
 */
@Keep
public class Label implements java.io.Serializable {
    private String type;
    private Boolean status;
    private String desc;
    private String text;
    private boolean show;
    private String checkStatus;

    public Label() {
    }

    public Label(String type, boolean status, String desc, String text, boolean show) {
        this.type = type;
        this.status = status;
        this.desc = desc;
        this.text = text;
        this.show = show;
    }

    public String getType() { return type; }
    public Boolean getStatus() { return status; }
    public String getDesc() { return desc; }
    public String getText() { return text; }
    public boolean getShow() { return show; }
    public String getCheckStatus() { return checkStatus; }
}
