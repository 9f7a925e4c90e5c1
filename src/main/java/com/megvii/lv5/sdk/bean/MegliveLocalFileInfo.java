/*
 * Serializable holder for two file paths, set and read only through its getters and setters;
 * nothing checks either path, so each stays null until its setter runs.
 */
package com.megvii.lv5.sdk.bean;

import java.io.Serializable;

public class MegliveLocalFileInfo implements Serializable {

    private String filePath;
    private String scrrenFilePath;

    public String getFilePath() {
        return filePath;
    }

    public String getScrrenFilePath() {
        return scrrenFilePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setScrrenFilePath(String scrrenFilePath) {
        this.scrrenFilePath = scrrenFilePath;
    }
}
