package com.pelrotia.lovesnail.update

import androidx.annotation.Keep

/** One activity entry of the user config (the "me" page's activity rows): title, icon, page URL, red-dot flag. */
@Keep
class BusiActivity(
    var id: String? = null,
    var title: String? = null,
    var icon: String? = null,
    var url: String? = null,
    var showRedDot: Boolean = false,
)
