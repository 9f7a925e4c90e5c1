package com.pelrotia.lovesnail.update

import androidx.annotation.Keep

/** The answer of /v1/users/upgrade, asked before login. */
@Keep
class UpgradeInfo(val data: UpgradeInfoData? = null)

/** [toCancel] 1 lets the user put the upgrade off. */
@Keep
class UpgradeInfoData(
    val upgradeSwitch: Boolean = false,
    val upgradeLink: String? = null,
    val toast: String? = null,
    val toCancel: Int = 0,
)
