package com.talvetra.justice;

import schema.config.EntireConfig;
import schema.config.Labels;
import schema.config.VideoConfig;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class JTEntireConfig {

    public enum FrameFormat {
        TimeAverage ("TimeAverage"),
        Keyframe ("Keyframe"),
        FixInterval ("FixInterval");

        FrameFormat (String stringName) {
            this.stringName = stringName;
        }

        public String getName () {
            return stringName;
        }

        private String stringName;
    }

    public static class JTLabelLogic {
        public String label;
        public int hitCount;
        public int labelProperty;
        public String[] labelCovers;

        public JTLabelLogic (String label, int hitCount, int labelProperty, String[] labelCovers) {
            this.label = label;
            this.hitCount = hitCount;
            this.labelProperty = labelProperty;
            this.labelCovers = labelCovers;
        }
    }

    public static class JTVideoConf {
        public FrameFormat frameFormat;
        public int frameCount;
        public int frameStepMs;

        public JTVideoConf() {
            frameFormat = FrameFormat.TimeAverage;
            frameCount = 6;
        }

        public JTVideoConf(int frameStepMs) {
            frameFormat = FrameFormat.FixInterval;
            this.frameStepMs = frameStepMs;
        }

        public JTVideoConf(int frameFormat, int frameCount) {
            this.frameFormat = FrameFormat.values()[frameFormat];
            this.frameCount = frameCount;
        }
    }

    public JTVideoConf videoConf;

    private List<JTLabelLogic> labelLogics;

    public JTEntireConfig () {
        labelLogics = new ArrayList<>();
        videoConf = new JTVideoConf();
    }

    public void appendConfigWithPath (@NonNull String binPath) {
        byte[] buffer;
        try {
            buffer = loadFile(binPath);
            if (buffer == null) return;

            EntireConfig ec = EntireConfig.parse(ByteBuffer.wrap(buffer));

            Labels.LabelList labelList = ec.getLabels();
            if (labelList != null) {
                for (int i = 0; i < labelList.size(); i++) {
                    String c = labelList.get(i).getName();
                    int hitMin = labelList.get(i).getHitCount();
                    int property = labelList.get(i).getProperty();
                    ArrayList<String> coverList = new ArrayList<>();
                    for (int j = 0; j < labelList.get(i).coverCount(); j++) {
                        String tmp = labelList.get(i).cover(j);
                        coverList.add(tmp);
                    }

                    String[] covers = coverList.toArray(new String[0]);
                    JTLabelLogic logic = new JTLabelLogic(c, hitMin, property, covers);
                    labelLogics.add(logic);
                }
            }

            VideoConfig videoConfig = ec.getVideoConfig();
            if (videoConfig != null) {
                int format = videoConfig.getFormat() & 0X000000ff;
                videoConf.frameFormat = FrameFormat.values()[format];
                // FixInterval 按时间间隔取帧，其余格式按帧数取帧
                if (format == 2) {
                    videoConf.frameStepMs = videoConfig.getFrameStepMs();
                }else {
                    videoConf.frameCount = videoConfig.getFrameCount();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private byte[] loadFile(String fileName) throws IOException {
        File file = new File(fileName);
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "r");
        } catch (IOException e) {
            return null;
        }
        byte[] data = null;
        try {
            data = new byte[(int) raf.length()];
            raf.readFully(data);
            raf.close();
        } catch (IOException e) {
            if (raf != null) {
                raf.close();
            }
        }

        return data;
    }

    public List<JTLabelLogic> getLabelLogics() {
        return labelLogics;
    }
}
