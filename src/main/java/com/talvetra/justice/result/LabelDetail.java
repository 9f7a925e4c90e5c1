/*
 * Gson model for one detected label with its score and level, plus a hits counter that
 * getCommonResult fills when merging results.
 */
package com.talvetra.justice.result;

import com.google.gson.annotations.SerializedName;

public final class LabelDetail {

    /**
     * 涉黄类型
     */
    @SerializedName("label")
    private String label = "0";

    /**
     * 涉黄图片的score
     */
    @SerializedName("rate")
    private float rate;


    /**
     * 涉黄类型, 2为嫌疑比较大，1为嫌疑较小, 0为安全
     */
    @SerializedName("level")
    private int level = 0;

    /**
     * 命中次数
     */
    private transient int hits = 0;

    public LabelDetail() {}

    /**
     * The score is a boxed Float, so a null score throws on unboxing.
     */
    public LabelDetail(String label, Float score, int level, int hits) {
        this.label = label;
        this.rate = score;
        this.level = level;
        this.hits = hits;
    }

    /**
     * hits is transient, so Gson neither reads nor writes it and parsed details start at 0.
     */
    public int getHits() { return hits; }

    public String getLabel() { return label; }

    public int getLevel() { return level; }

    public float getRate() { return rate; }

    public void setHits(int hits) { this.hits = hits; }

    public void setLabel(String label) { this.label = label; }

    public void setLevel(int level) { this.level = level; }

    public void setRate(float rate) { this.rate = rate; }

    /**
     * Hand-built JSON that, unlike Gson output, includes hits; the label goes between quotes as
     * is.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        builder.append("\"label\":\"")
                .append(this.label)
                .append("\","+"\"rate\":")
                .append(this.rate)
                .append(",\"level\":")
                .append(this.level)
                .append(",\"hits\":").append(this.hits)
                .append("}");
        return builder.toString();
    }
}
