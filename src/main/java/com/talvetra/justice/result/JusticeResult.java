/*
 * Gson fills the top-level error code and time, and the nested CommonResult from the "image_info"
 * object, through their @SerializedName keys. The two callback interfaces hand back either that
 * nested CommonResult or an error code with a message.
 */
package com.talvetra.justice.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One engine answer as parsed from its JSON (the same keys JTResultUtil writes), and its callbacks. */
public final class JusticeResult {
    /**
     * Either "errorCode" or the short "ec" key fills this field. When neither key is present, it
     * keeps its default of 0.
     */
    @SerializedName(value = "errorCode", alternate = {"ec"})
    private int ec;
    @SerializedName("time")
    private float time;
    @SerializedName("image_info")
    private CommonResult commonResult;

    public int getEc() { return ec; }
    public float getTime() { return time; }
    public CommonResult getCommonResult() { return commonResult; }

    public static final class CommonResult {
        @SerializedName("labels")
        private List<LabelDetail> labels;
        @SerializedName("spam_info")
        private SpamDetail spamDetailInfo;
        /**
         * Being transient keeps time, strResult and results out of Gson's reading and writing.
         * They hold values only when the setters put them there after parsing.
         */
        private transient float time;
        private transient String strResult;
        private transient List<String> results;

        public List<LabelDetail> getLabels() { return labels; }
        public void setLabels(List<LabelDetail> labels) { this.labels = labels; }
        public SpamDetail getSpamDetailInfo() { return spamDetailInfo; }
        public void setSpamDetailInfo(SpamDetail spamDetailInfo) { this.spamDetailInfo = spamDetailInfo; }
        public float getTime() { return time; }
        public void setTime(float time) { this.time = time; }
        public String getStrResult() { return strResult; }
        public void setStrResult(String strResult) { this.strResult = strResult; }
        public List<String> getResults() { return results; }
        public void setResults(List<String> results) { this.results = results; }
    }

    /**
     * Each callback interface has two methods. One gets a result, and onFailure gets an error code
     * and a message instead.
     */
    public interface OnCommonCallback {
        void onCommonCallback(CommonResult commonResult);

        void onFailure(int errorCode, String msg);
    }

    public interface OnSpamCallback {
        /**
         * Besides the common result, this callback gets a spam verdict and a label string.
         */
        void onSpamCallback(boolean isSpam, String label, CommonResult commonResult);

        void onFailure(int errorCode, String msg);
    }
}
