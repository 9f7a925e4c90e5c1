package com.pelrotia.lovesnail.ui.me.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/** The boost ("super exposure") state: status "active", "inactive", "broken" or "abnormal". */
@Keep
public class ExposureInfo implements Serializable {
    public String status;
}
