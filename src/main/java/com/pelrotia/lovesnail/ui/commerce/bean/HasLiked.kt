/*
 * Holds a response that pairs a Meta with HasLikedUserData; both fields are marked for Gson, and
 * the no-argument constructor leaves them unset until filled.
 */
package com.pelrotia.lovesnail.ui.commerce.bean

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.pelrotia.lovesnail.common.bean.Meta

@Keep
class HasLiked {
    @Expose
    lateinit var meta: Meta
    @Expose
    lateinit var data: HasLikedUserData

    constructor(meta: Meta, data: HasLikedUserData) {
        this.meta = meta
        this.data = data
    }

    constructor() {
    }

}
