package com.pelrotia.lovesnail.ui.me.bean

import androidx.annotation.Keep
import java.io.Serializable

/** How far a profile is done: avatar (selfie) and face verification, 1 done, 0 not, -1 unknown. */
@Keep
class UserComplete(var avatar: Int = -1, var verification: Int = -1) : Serializable
