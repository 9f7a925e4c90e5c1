/*
 * Gson model of the verdict for a whole image or GIF, defaulting to not spam, label "0" and action
 * "None"; getSpamDetail fills it through setters.
 */
package com.talvetra.justice.result;

import com.google.gson.annotations.SerializedName;

public final class SpamDetail {

    /**
     * 是否涉黄
     * 1:是
     * 0:否
     */
    @SerializedName("is_spam")
    private int isSpam = 0;

    /**
     * 涉黄类型
     */
    @SerializedName("spam_label")
    private String label = "0";

    /**
     * 整张图片或gif action
     */
    @SerializedName("action")
    private String action = "None";

    public SpamDetail() {}

    public SpamDetail(Boolean isSpam, String label, String action) {
        // A null Boolean counts as not spam.
        this.isSpam = Boolean.TRUE.equals(isSpam) ? 1 : 0;
        this.label = label;
        this.action = action;
    }

    public String getAction() { return action; }

    public int getIsSpam() { return isSpam; }

    public String getLabel() { return label; }

    public void setAction(String action) { this.action = action; }

    public void setIsSpam(int isSpam) { this.isSpam = isSpam; }

    public void setLabel(String label) { this.label = label; }

    /**
     * Emits the same keys as the Gson names, with label and action placed between quotes as is.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        builder.append("\"is_spam\":")
                .append(isSpam)
                .append(",\"spam_label\":\"")
                .append(this.label)
                .append("\",\"action\":\"")
                .append(this.action)
                .append("\"}");
        return builder.toString();
    }
}
