package com.pelrotia.lovesnail.security

import java.security.MessageDigest

/** The MD5 digest of a text, as 32 lower-case hex digits. */
object DigestEncoder {
    @JvmStatic
    fun encode(text: String?): String =
        MessageDigest.getInstance("MD5").digest((text ?: "").toByteArray())
            .joinToString("") { "%02x".format(it) }
}
