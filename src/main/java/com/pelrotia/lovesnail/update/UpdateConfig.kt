/*
 * Gson model pairing a Meta block with UpdateData; the no-argument constructor leaves both
 * lateinit fields unset until deserialization fills them.
 */
package com.pelrotia.lovesnail.update

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.pelrotia.lovesnail.common.bean.Meta

@Keep
class UpdateConfig {
    @Expose
    lateinit var meta: Meta
    @Expose
    lateinit var data: UpdateData

    constructor() {

    }

    constructor(meta: Meta, data: UpdateData) : this() {
        this.meta = meta
        this.data = data
    }
}
