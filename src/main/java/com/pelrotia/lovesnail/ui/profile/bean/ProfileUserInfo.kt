/*
 * Holds a Meta and a UserInfo together as one Gson-annotated object, kept by @Keep from code
 * shrinking.
 */
package com.pelrotia.lovesnail.ui.profile.bean

import androidx.annotation.Keep
import com.pelrotia.lovesnail.common.bean.Meta
import com.google.gson.annotations.Expose
import com.pelrotia.lovesnail.ui.me.bean.UserInfo

@Keep
class ProfileUserInfo {
    @Expose
    lateinit var meta: Meta
    @Expose
    lateinit var data: UserInfo

    /**
     * Leaves both lateinit fields unset, so reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    constructor()
    constructor(meta: Meta, data: UserInfo) {
        this.meta = meta
        this.data = data
    }
}
