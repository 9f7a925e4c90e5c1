/*
 * Pairs a Meta with UserData; after the no-arg constructor, reading either field before it is
 * assigned throws UninitializedPropertyAccessException.
 */
package com.pelrotia.lovesnail.ui.feed.bean

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.pelrotia.lovesnail.common.bean.Meta

@Keep
class UserRecommend() {
    @Expose
    lateinit var meta: Meta

    @Expose
    lateinit var data: UserData

    constructor(meta: Meta, data: UserData) : this() {
        this.meta = meta
        this.data = data
    }
}
