package com.pelrotia.lovesnail.ui.me.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/** Profile fields added later: marital status and annual income (texts as the server gives them). */
@Keep
public class ProfileExtra implements Serializable {
    private String maritalStatus;
    private String annualIncome;

    public String getMaritalStatus() { return maritalStatus; }
    public String getAnnualIncome() { return annualIncome; }
}
