/*
 * Parses the recognizer's JSON result strings with Gson, reports them through callbacks, and
 * merges several results into one CommonResult with a hand-built JSON summary. The rules in
 * mLabelLogics drive the verdict: a hit threshold per label and the labels each label covers.
 * getCommonResult counts hits and keeps the highest rate per label, then derives cover labels, the
 * spam verdict and the summary string in that order. CommonResultCallbackUtil accumulates time
 * over successive callbacks, and JTVDecodeInfo describes video frame sampling for the decode_info
 * block.
 */
package com.talvetra.justice.result;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.talvetra.justice.JTEntireConfig;
import com.talvetra.justice.JTEntireConfig.JTLabelLogic;
import com.talvetra.justice.JTEntireConfig.JTVideoConf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class JTResultUtil {
    /**
     * May stay null through the version-only constructor; every reader treats null or empty as no
     * rules, meaning no thresholds and no covers.
     */
    private List<JTEntireConfig.JTLabelLogic> mLabelLogics;
    private String mVersion;
    /**
     * Set only by the config constructor; getResStr writes decode_info only once actualTimes is
     * non-null.
     */
    public JTVDecodeInfo mDecodeInfo;
    /**
     * Each thread lazily gets its own Gson instance instead of sharing one.
     */
    private ThreadLocal<Gson> mGsonThreadLocal = new ThreadLocal<Gson>() {
        @Override
        @Nullable
        public Gson initialValue() {
            return new Gson();
        }
    };

    public JTResultUtil(List<JTLabelLogic> logics, String version) {
        this.mLabelLogics = logics;
        this.mVersion = version;
    }

    public JTResultUtil(String version) {
        this.mVersion = version;
    }

    public JTResultUtil(JTEntireConfig conf, String version) {
        this.mLabelLogics = conf.getLabelLogics();
        this.mDecodeInfo = new JTVDecodeInfo(conf.videoConf);
        this.mVersion = version;
    }

    private static final Map<Integer, String> Action_Map = createMap();
    /**
     * Returns the hitCount of the first rule for this label, or 0 when there is none, in which
     * case any hit count passes the threshold test in getSpamDetail.
     */
    private int getHitsWithLabel(String label) {
        if (this.mLabelLogics == null || this.mLabelLogics.isEmpty()) return 0;
        for (JTLabelLogic labelLogic : this.mLabelLogics) {
            if (labelLogic.label.equals(label)) {
                return labelLogic.hitCount;
            }
        }
        return 0;
    }

    /**
     * Unions labelCovers of every rule whose label was detected; if "a" is detected and its rule
     * covers "b", then "b" is ignored for the verdict and dropped from the label string.
     */
    private Set<String> getCoverLabels(Map<String, LabelDetail> map) {
        Set<String> covers = new HashSet<>();
        if (this.mLabelLogics == null || this.mLabelLogics.isEmpty())
            return covers;

        for (String label : map.keySet()) {
            for (JTLabelLogic labelLogic : this.mLabelLogics) {
                if (labelLogic.label.equals(label)) {
                    covers.addAll(Arrays.asList(labelLogic.labelCovers));
                }
            }
        }
        return covers;
    }

    /**
     * Levels outside 0 to 2 map to "None".
     */
    private String getAction(int level) {
        if (Action_Map.containsKey(level)) {
            return Action_Map.get(level);
        }
        return "None";
    }

    /**
     * A label qualifies when its hits reach its threshold, its level is above 0 and no detected
     * label covers it. Labels are walked in HashMap order and each qualifier overwrites label and
     * action, so with several qualifiers the reported one is the last visited, not the highest
     * level. Example: hits 3, level 2, threshold 2, uncovered gives is_spam 1 and action "Block".
     */
    private SpamDetail getSpamDetail(HashMap<String, LabelDetail> labelDetailHashMap,
                                       Set<String> coverLabels) {
        SpamDetail spamDetail = new SpamDetail();
        for (String label : labelDetailHashMap.keySet()) {
            int hits = labelDetailHashMap.get(label).getHits();
            int level = labelDetailHashMap.get(label).getLevel();
            int hitsWithLabel = getHitsWithLabel(label);
            if (hits >= hitsWithLabel &&
                    level > 0 &&
                    !coverLabels.contains(label)) {
                spamDetail.setIsSpam(1);
                spamDetail.setLabel(label);
                spamDetail.setAction(getAction(level));
            }
        }
        return spamDetail;
    }

    private static Map<Integer, String> createMap() {
        Map<Integer, String> result = new HashMap<>();
        result.put(0, "None");
        result.put(1, "Warn");
        result.put(2, "Block");
        return Collections.unmodifiableMap(result);
    }

    /**
     * Version and label text go between quotes as is, and each entry of results is appended as raw
     * JSON, so all of them must already be JSON-safe.
     */
    private String getResStr(JusticeResult.CommonResult commonResult, Set<String> labels, int errorCode, Set<String> coverLabels) {
        StringBuilder builder = new StringBuilder("{");
        builder.append("\"errorCode\":");
        builder.append(errorCode);
        builder.append(",");
        builder.append("\"v\":\"");
        builder.append(mVersion);
        builder.append("\",");
        builder.append("\"time\":");
        builder.append(commonResult.getTime());
        builder.append(",");
        if (mDecodeInfo != null && mDecodeInfo.actualTimes != null) {
            builder.append("\"decode_info\":");
            builder.append(mDecodeInfo.getString());
            builder.append(",");
        }
        builder.append("\"image_info\":{")
                .append("\"label\":\"")
                .append(updateLabel(labels, coverLabels))
                .append("\",");
        builder.append("\"labels\":[");
        for (LabelDetail labelDetail : commonResult.getLabels()) {
            builder.append(labelDetail.toString());
            builder.append(",");
        }
        // Drops the trailing comma; with no labels the last character is '[', so the array stays
        // empty.
        if (builder.charAt(builder.length() - 1) == ',') {
            builder.deleteCharAt(builder.length() - 1);
        }

        builder.append("],").append("\"spam_info\":")
                .append(commonResult.getSpamDetailInfo().toString())
                .append("},");

        String join = TextUtils.join(",", commonResult.getResults());

        builder.append("\"results\":[").append(join).append("]").append("}");

        return builder.toString();
    }

    /**
     * Returns "0" for a null or empty set; otherwise removes covered labels in place and joins the
     * rest, e.g. {a,b} with covers {b} gives "a", and a fully covered set gives an empty string.
     */
    private String updateLabel(Set<String> labels, Set<String> coverLabels) {
        if (labels != null && !labels.isEmpty()) {
            Iterator<String> iterator = labels.iterator();
            while (iterator.hasNext()) {
                if (coverLabels.contains(iterator.next())) iterator.remove();
            }
        } else {
            return "0";
        }
        return TextUtils.join(",", labels);
    }

    /**
     * Null or empty input yields null; malformed JSON makes Gson throw, which commonFunc and
     * spamFunc catch but getCommonResult does not.
     */
    private JusticeResult parseStringResult(String strResult) {
        if (TextUtils.isEmpty(strResult)) {return null;}
        Gson gson = mGsonThreadLocal.get();
        if (gson == null) {return null;}
        return gson.fromJson(strResult, JusticeResult.class);
    }


    /**
     * 解析识别结果并回调
     * @param result 识别结果
     * @param callback 回调函数
     */
    public void commonFunc(String result, @NonNull JusticeResult.OnCommonCallback callback) {
        // Parse failures and caught exceptions report -114, and a nonzero ec is passed on. A
        // result without commonResult reaches onCommonCallback as null; otherwise it carries the
        // raw string and the top-level time.
        try {
            JusticeResult judgeResult = parseStringResult(result);
            if (judgeResult == null) {
                callback.onFailure(-114, "parse json error!" + result);
                return;
            }
            if (judgeResult.getEc() != 0) {
                callback.onFailure(judgeResult.getEc(), "Get JTResult ec error.");
                return;
            }
            JusticeResult.CommonResult commonResult = judgeResult.getCommonResult();
            if (commonResult != null) {
                commonResult.setStrResult(result);
                commonResult.setTime(judgeResult.getTime());
            }
            callback.onCommonCallback(commonResult);
        } catch (Exception e) {
            callback.onFailure(-114, e.getLocalizedMessage());
        }
    }

    /**
     * 获取最终结果
     * @param stringResults 结果字符串
     * @param lastTime 上一结果时长
     * @param isAddTime 是否累加各结果时长
     * @return {@link com.talvetra.justice.result.JusticeResult.CommonResult}
     */
    public JusticeResult.CommonResult getCommonResult(@NonNull List<String> stringResults, float lastTime, boolean isAddTime) {
        // Keyed by label; each entry holds the highest rate seen, the level of the latest
        // occurrence and the number of occurrences.
        HashMap<String, LabelDetail> originMap = new HashMap<>();
        int errorCode = 0;
        // Stops at the first result that is unparsable or has nonzero ec; errorCode takes that ec,
        // stays 0 for empty input, and labels merged before the stop are kept.
        for (String result : stringResults) {
            JusticeResult judgeResult = parseStringResult(result);
            if (judgeResult == null || judgeResult.getEc() != 0) {
                errorCode = judgeResult != null ? judgeResult.getEc() : errorCode;
                break;
            }
            // With isAddTime, lastTime grows by each accepted result's time; otherwise it is
            // reported unchanged.
            if (isAddTime) {
                lastTime += judgeResult.getTime();
            }
            List<LabelDetail> labelDetails = judgeResult.getCommonResult().getLabels();
            if (labelDetails != null && !labelDetails.isEmpty()) {
                for (LabelDetail detail : labelDetails) {
                    String label = detail.getLabel();
                    float rate = detail.getRate();
                    int hits = 1;
                    // Example: "x" at rate 0.6 then 0.8 becomes one entry with rate 0.8 and hits
                    // 2.
                    if (originMap.containsKey(label)) {
                        LabelDetail labelDetail = originMap.get(label);
                        if (null != labelDetail) {
                            rate = Math.max(rate, labelDetail.getRate());
                            hits = labelDetail.getHits() + 1;
                        }
                    }
                    originMap.put(label, new LabelDetail(label, rate, detail.getLevel(), hits));
                }
            }
        }
        Set<String> coverLabels = getCoverLabels(originMap);
        JusticeResult.CommonResult commonResult = new JusticeResult.CommonResult();
        commonResult.setTime(lastTime);
        // All input strings are stored, including any after a stopping error.
        commonResult.setResults(stringResults);
        commonResult.setLabels(new ArrayList<>(originMap.values()));
        commonResult.setSpamDetailInfo(getSpamDetail(originMap, coverLabels));
        // Runs last because getResStr hands originMap's key view to updateLabel, whose removals
        // also delete covered entries from originMap; the labels list and spam detail above were
        // already taken and still include them.
        commonResult.setStrResult(getResStr(commonResult, originMap.keySet(), errorCode, coverLabels));
        return commonResult;
    }

    /**
     * Uses the same errorCode and v keys as the summary; msg goes between quotes as is.
     */
    public String getErrStr(int errorCode, String msg) {
        StringBuilder builder = new StringBuilder("{");
        builder.append("\"errorCode\":");
        builder.append(errorCode);
        builder.append(",");
        builder.append("\"v\":\"");
        builder.append(mVersion);
        builder.append("\",");
        builder.append("\"message\":\"")
                .append(msg);
        builder.append("\"");
        builder.append("}");
        return builder.toString();
    }

    /**
     * 解析识别结果并回调是否涉黄
     * @param result 识别结果
     * @param callback 回调函数
     */
    public void spamFunc(String result, @NonNull JusticeResult.OnSpamCallback callback) {
        // Unlike commonFunc, a missing commonResult is failure -114. The callback gets true only
        // when is_spam is 1, and label "0" when there is no spam detail.
        try {
            JusticeResult judgeResult = parseStringResult(result);
            if (judgeResult == null) {
                callback.onFailure(-114, "parse json error!");
                return;
            }
            if (judgeResult.getEc() != 0) {
                callback.onFailure(judgeResult.getEc(), "Get JTResult ec error.");
                return;
            }
            JusticeResult.CommonResult commonResult = judgeResult.getCommonResult();
            if (commonResult == null) {
                callback.onFailure(-114, "parse commonResult error!");
                return;
            }
            commonResult.setStrResult(result);
            commonResult.setTime(judgeResult.getTime());
            SpamDetail spamDetailInfo = commonResult.getSpamDetailInfo();
            callback.onSpamCallback(
                    spamDetailInfo != null && spamDetailInfo.getIsSpam() == 1,
                    spamDetailInfo != null ? spamDetailInfo.getLabel() : "0",
                    commonResult
            );
        } catch (Exception e) {
            callback.onFailure(-114, e.getLocalizedMessage());
        }
    }

    /**
     * Keeps the latest result and a running total of result times across onCommonCallback calls;
     * isSpam reflects only the latest result, and failures are ignored.
     */
    public static final class CommonResultCallbackUtil implements JusticeResult.OnCommonCallback {
        private float totalTime = 0.0f;

        private boolean isSpam  = false;

        private JusticeResult.CommonResult commonResult;

        @Override
        public void onCommonCallback(JusticeResult.CommonResult commonResult) {
            // Example: from 0, results with times 1.5 and 2.0 leave totalTime 3.5, and the second
            // result's own time is overwritten with 3.5.
            totalTime += commonResult.getTime();
            isSpam = commonResult.getSpamDetailInfo() != null && commonResult.getSpamDetailInfo().getIsSpam() == 1;
            this.commonResult = commonResult;
            this.commonResult.setTime(totalTime);
        }

        @Override
        public void onFailure(int errorCode, String msg) {
        }

        public JusticeResult.CommonResult getCommonResult() {
            return this.commonResult;
        }

        public float getTotalTime() {
            return this.totalTime;
        }

        public boolean getIsSpam() {
            return this.isSpam;
        }

        /**
         * Seeds the running total with time from earlier results.
         */
        public void setTotalTime(float preTotalTime) {
            this.totalTime = preTotalTime;
        }

        public void runCommonCallback(JusticeResult.OnCommonCallback callback) {
            callback.onCommonCallback(this.commonResult);
        }

        /**
         * Needs a prior onCommonCallback, since it reads the stored result's spam detail.
         */
        public void runSpamCallback(JusticeResult.OnSpamCallback callback) {
            String label = "0";
            SpamDetail spamDetail = this.commonResult.getSpamDetailInfo();
            if (spamDetail != null) {
                label = spamDetail.getLabel();
            }
            callback.onSpamCallback(this.isSpam, label, commonResult);
        }
    }

    /**
     * Defaults to time-average sampling of 6 frames; duration and actualTimes are filled later
     * through setters.
     */
    public static final class JTVDecodeInfo {

        public JTVDecodeInfo() {
            this.frameType = JTEntireConfig.FrameFormat.TimeAverage;
            this.frameCount = 6;
            this.duration = 0.0f;
            this.actualTimes = null;
        }

        /**
         * Copies only the field that fits the format, frameStepMs for FixInterval and frameCount
         * otherwise, leaving the other at 0.
         */
        public JTVDecodeInfo(JTVideoConf conf) {
            this.frameType = conf.frameFormat;
            if (this.frameType == JTEntireConfig.FrameFormat.FixInterval) {
                this.frameStepMs = conf.frameStepMs;
            } else {
                this.frameCount = conf.frameCount;
            }
        }

        public int frameCount;
        public JTEntireConfig.FrameFormat frameType;
        public int frameStepMs;
        public float duration;
        public ArrayList<Float> actualTimes;

        public void setDuration(float duration) {
            this.duration = duration;
        }

        public void setActualTimes(ArrayList<Float> actualTimes) {
            this.actualTimes = actualTimes;
        }

        public JTEntireConfig.FrameFormat getFrameType() {
            return frameType;
        }

        public int getFrameCount() {
            return frameCount;
        }

        public int getFrameStepMs() {
            return frameStepMs;
        }

        /**
         * Times [0.0, 1.5] give "actual_times":[0.0,1.5].
         */
        public String getString() {
            StringBuilder builder;
            String timeStr = "";
            if (this.actualTimes != null) {
                for(Float time :  this.actualTimes) {
                    timeStr = new StringBuilder(timeStr).append(time.toString()).append(",").toString();
                }
                if (timeStr.endsWith(",")) {
                    timeStr = timeStr.substring(0, timeStr.length() - 1);
                }
            }

            builder = new StringBuilder("{");
            // For FixInterval, frame_count is the number of actual times, so actualTimes must be
            // set in that case.
            builder.append("\"frame_type\":\"")
                    .append(frameType.getName())
                    .append("\",")
                    .append("\"duration\":")
                    .append(duration)
                    .append(",")
                    .append("\"frame_count\":")
                    .append(frameType == JTEntireConfig.FrameFormat.FixInterval ? actualTimes.size() : frameCount)
                    .append(",")
                    .append("\"actual_times\":[")
                    .append(timeStr)
                    .append("]")
                    .append("}");
            return builder.toString();
        }

    }
}
