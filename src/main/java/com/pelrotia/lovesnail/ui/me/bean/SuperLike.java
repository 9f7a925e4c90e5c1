package com.pelrotia.lovesnail.ui.me.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Objects;

/** The user's super-likes left; equal beans mean no change (SuperUserManager compares them). */
@Keep
public class SuperLike implements Serializable {
    public Integer remainCount;

    @Override
    public boolean equals(Object o) {
        return o instanceof SuperLike && Objects.equals(remainCount, ((SuperLike) o).remainCount);
    }

    @Override
    public int hashCode() { return Objects.hashCode(remainCount); }
}
