/*
 * Drops contact-info request failures without logging or retrying them.
 */
package com.pelrotia.lovesnail.ui.msg.msglist

object ContactInfosErrorCallback: (Exception) -> Unit {

    override fun invoke(it: Exception) {

    }

}
