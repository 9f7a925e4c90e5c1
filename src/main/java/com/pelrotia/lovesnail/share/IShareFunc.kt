/*
 * A channel that shares a web page to WeChat.
 */
package com.pelrotia.lovesnail.share

/** A share channel. */
interface IShareFunc {
    fun shareWebPageToWx(title: String, description: String, thumbImageUrl: String?, clickUrl: String)
}
