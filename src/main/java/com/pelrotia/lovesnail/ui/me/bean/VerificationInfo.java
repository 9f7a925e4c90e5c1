package com.pelrotia.lovesnail.ui.me.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/** The real-person verification state of the user (1 verified, 0 not). */
@Keep
public class VerificationInfo implements Serializable {
    public Integer status;
}
