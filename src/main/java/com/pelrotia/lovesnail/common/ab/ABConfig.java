/*
 * Holds an A/B experiment configuration response. It has a Data payload with the experiment
 * assignments, an optional interval and a list of API strings to refresh, plus a Meta part. @Keep
 * stops code shrinking from removing or renaming these classes and their members, so their field
 * names stay as declared.
 */
package com.pelrotia.lovesnail.common.ab;

import androidx.annotation.Keep;

import com.pelrotia.lovesnail.common.bean.Meta;

import java.util.List;
import java.util.Objects;

@Keep
public class ABConfig {
    /**
     * Stays null until it is set; getData returns it as is, with no default, so callers must check
     * for null.
     */
    private Data data;

    private Meta meta;

    public Data getData() {
        return data;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    @Keep
    public static class Data {
        /**
         * This is a boxed Long, so it stays null when nothing sets it, and unboxing it without a
         * null check throws NullPointerException.
         */
        private Long interval;

        /**
         * 实验组信息
         */
        private List<Experiment> list;

        /**
         * 需要刷新的 api
         */
        private List<String> refreshApis;

        public Long getInterval() {
            return interval;
        }

        public List<Experiment> getList() {
            return list;
        }

        public List<String> getRefreshApis() {
            return refreshApis;
        }

        public void setInterval(Long interval) {
            this.interval = interval;
        }

        public void setList(List<Experiment> list) {
            this.list = list;
        }

        public void setRefreshApis(List<String> refreshApis) {
            this.refreshApis = refreshApis;
        }
    }

    /**
     * Describes one experiment assignment. Its value-based equals and hashCode let two copies of
     * the same assignment be treated as one in sets or as map keys.
     */
    @Keep
    public static class Experiment {
        /**
         * 实验名
         */
        private String expName;
        /**
         * 实验组
         */
        private String groupName;
        /**
         * This is a primitive, as are startTime and endTime, so each defaults to 0 when never set.
         */
        private int effectType;
        /**
         * 开始时间
         */
        private long startTime;
        /**
         * 结束时间
         */
        private long endTime;

        public String getExpName() {
            return expName;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getEffectType() {
            return effectType;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setExpName(String expName) {
            this.expName = expName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setEffectType(int effectType) {
            this.effectType = effectType;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        /**
         * Two experiments are equal only when all five fields match. For example, the same name
         * and group with a different endTime are not equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            Experiment exp = (Experiment) obj;
            // The primitive fields are compared first. A null expName or groupName on either
            // object is compared with Objects.equals, so it yields a result instead of
            // throwing.
            return effectType == exp.effectType && startTime == exp.startTime && endTime == exp.endTime && Objects.equals(expName, exp.expName) && Objects.equals(groupName, exp.groupName);
        }

        /**
         * Hashes exactly the five fields that equals compares, which keeps equal experiments at
         * equal hash codes; a field added to one method must be added to the other.
         */
        @Override
        public int hashCode() {

            // Objects.hash accepts null names, so hashing never throws, just like equals.
            return Objects.hash(expName, groupName, effectType, startTime, endTime);
        }
    }
}
