/*
 * Holds a task's source path, output path, output name and tag as plain mutable strings, and
 * isValid reports whether enough of them are set.
 */
package app.media.task;

import android.text.TextUtils;

//压缩任务
public class CompressTask {


    //需要源路径，且输出路径与输出名至少有一个
    public boolean isValid() {
        // Example: a source path plus only an output name passes; a null or empty source path
        // fails whatever the outputs hold.
        return (!TextUtils.isEmpty(outputPath) || !TextUtils.isEmpty(outputName))
                && !TextUtils.isEmpty(sourcePath);
    }

    private String outputName;
    private String sourcePath;
    private String outputPath;

    private String tag;

    public String getOutputName() {
        return outputName;
    }


    public String getSourcePath() {
        return sourcePath;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public String getTag() {
        return tag;
    }

    public void setOutputName(String outputName) {
        this.outputName = outputName;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        // Unset fields print as "null" through string concatenation, and the tag is left out.
        return sourcePath + "|" + outputName + "|" + outputPath;
    }
}
