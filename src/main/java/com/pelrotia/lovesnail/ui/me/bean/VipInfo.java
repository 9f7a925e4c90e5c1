package com.pelrotia.lovesnail.ui.me.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * The user's membership: type "vip", "svip" or anything else for none; expireTime in epoch
 * seconds; expireSec is worked out on the client (see MyFragmentViewmodel).
 */
@Keep
public class VipInfo implements Serializable {
    public String type;
    public long expireTime;
    public long expireSec;
}
