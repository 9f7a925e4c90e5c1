/*
 * Pairs a Meta with Share data; after the no-arg constructor, reading either field before it is
 * assigned throws UninitializedPropertyAccessException.
 */
package com.pelrotia.lovesnail.ui.feed.bean

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.pelrotia.lovesnail.common.bean.Meta

@Keep
class UserPreviewShare() {
    @Expose
    lateinit var meta: Meta

    @Expose
    lateinit var data: Share

    constructor(meta: Meta, data: Share) : this() {
        this.meta = meta
        this.data = data
    }

}
