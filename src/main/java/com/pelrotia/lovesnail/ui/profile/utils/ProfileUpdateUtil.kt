package com.pelrotia.lovesnail.ui.profile.utils

/** Profile values and their display texts. */
object ProfileUpdateUtil {
    private val MARITAL = mapOf(
        "unmarried" to "未婚", "single" to "未婚", "divorced" to "离异", "widowed" to "丧偶", "secret" to "不透露",
    )

    /** The marital status as shown on a card: a stored code becomes its text, a text stays as it is. */
    @JvmStatic
    fun getMaritalStatusName(status: String): String = MARITAL[status.lowercase()] ?: status

    @JvmStatic
    fun getMaritalStatusText(status: String): String = getMaritalStatusName(status)
}
