package com.pelrotia.lovesnail.ui.msg.chat.bean

import androidx.annotation.Keep
import java.io.Serializable

/** A media size in pixels (a flash video's frame). */
@Keep
class Square(var width: Int = 0, var height: Int = 0) : Serializable
