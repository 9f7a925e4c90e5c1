package com.pelrotia.lovesnail.ui.me.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/** Where the user lives: province ("provice" as the server spells it), city, county and the region code. */
@Keep
public class UserAddress implements Serializable {
    private String provice;
    private String city;
    private String county;
    private String code;

    public String getProvice() { return provice; }
    public String getCity() { return city; }
    public String getCounty() { return county; }
    public String getCode() { return code; }
}
