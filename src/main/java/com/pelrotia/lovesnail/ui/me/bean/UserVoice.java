package com.pelrotia.lovesnail.ui.me.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/** The user's voice card: the question it answers, the clip URL and its length in seconds. */
@Keep
public class UserVoice implements Serializable {
    private Integer questionId;
    private String question;
    private String url;
    private int voiceTime;

    public Integer getQuestionId() { return questionId; }
    public String getQuestion() { return question; }
    public String getUrl() { return url; }
    public int getVoiceTime() { return voiceTime; }
}
