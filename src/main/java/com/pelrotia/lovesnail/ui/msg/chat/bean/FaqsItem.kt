/*
 * One title and url pair, both optional and null by default.
 */
package com.pelrotia.lovesnail.ui.msg.chat.bean

import androidx.annotation.Keep

@Keep
class FaqsItem(val title: String? = null, val url: String? = null)
