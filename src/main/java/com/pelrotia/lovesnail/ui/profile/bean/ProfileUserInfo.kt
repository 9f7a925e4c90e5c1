package com.pelrotia.lovesnail.ui.profile.bean

import androidx.annotation.Keep
import com.pelrotia.lovesnail.common.bean.Meta
import com.google.gson.annotations.Expose as a_2
import com.pelrotia.lovesnail.ui.me.bean.UserInfo as UserInfoData

@Keep
class ProfileUserInfo {
    @a_2
    lateinit var meta: Meta
    @a_2
    lateinit var data: UserInfoData

    /**
     * Leaves meta and data unset; reading either before assignment throws.
     */
    constructor()
    constructor(meta: Meta, data: UserInfoData) {
        this.meta = meta
        this.data = data
    }
}
