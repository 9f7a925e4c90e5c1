package com.pelrotia.lovesnail.ui.me.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/** One answered profile question ("idea") of the user: its id, the question and the answer. */
@Keep
public class UserQues implements Serializable {
    private Integer questionId;
    private String question;
    private String answer;

    public Integer getQuestionId() { return questionId; }
    public String getQuestion() { return question; }
    public String getAnswer() { return answer; }
}
