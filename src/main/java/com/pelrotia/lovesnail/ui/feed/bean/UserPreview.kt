/*
 * Pairs a Meta with UserInfo data; after the no-arg constructor, reading either field before
 * assignment throws.
 */
package com.pelrotia.lovesnail.ui.feed.bean

import androidx.annotation.Keep
import com.pelrotia.lovesnail.common.bean.Meta

@Keep
class UserPreview() {
    lateinit var meta: Meta
    lateinit var data: UserInfo

    constructor(meta: Meta,data: UserInfo) : this() {
        this.meta = meta
        this.data = data
    }

}
