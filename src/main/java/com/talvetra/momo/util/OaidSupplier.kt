package com.talvetra.momo.util

import app.utils.OaidHelper

/** The device's OAID as the MSA SDK last reported it to [OaidHelper]; "" until it has. */
object OaidSupplier {
    /** The name the Java callers read (`OaidSupplier.instance.getOaid()`). */
    @JvmField
    val instance: OaidSupplier = this

    fun getOaid(): String = OaidHelper.oaid ?: ""
}
