package com.pelrotia.lovesnail.common.bean

import java.io.Serializable

/** The "meta" block of every API answer: code 200 is success, else message says why. */
data class Meta(var code: Int = 0, var message: String = "") : Serializable {
    fun isSuc(): Boolean = code == 200
}
