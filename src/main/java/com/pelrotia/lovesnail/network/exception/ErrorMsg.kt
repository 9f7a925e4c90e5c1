package com.pelrotia.lovesnail.network.exception

import com.pelrotia.lovesnail.common.bean.Meta
import java.io.Serializable

/** The JSON body of an API error answer. */
data class ErrorMsg(var meta: Meta? = null) : Serializable
