/*
 * Names server error codes as Int constants. Two predicates check a code by direct equality
 * against a fixed few of these constants, not against a range.
 */
package com.pelrotia.lovesnail.network

/**
 * 服务端错误码
 */
object NetCode {
    /**
     * These are const vals, so their values are inlined into callers at compile time, and a
     * changed value takes effect only in callers that are rebuilt.
     */
    const val CODE_40038 = 40038
    const val CODE_40040 = 40040
    const val CODE_40045 = 40045
    const val CODE_40046 = 40046
    const val CODE_40047 = 40047
    const val CODE_40048 = 40048
    const val CODE_40049 = 40049
    const val CODE_40050 = 40050
    const val CODE_40051 = 40051
    const val CODE_40052 = 40052
    const val CODE_40053 = 40053
    const val CODE_40054 = 40054
    const val CODE_40055 = 40055
    const val CODE_40063 = 40063
    const val CODE_40061 = 40061
    const val CODE_40019 = 40019
    const val CODE_40074 = 40074



    /**
     * 是否为 40046、40047、40048 之一
     */
    fun isBrokenUser(code: Int): Boolean = code == CODE_40046 || code == CODE_40047 || code == CODE_40048

    /**
     * 是否为 40038、40040 之一
     */
    fun isExceptSelf(code: Int): Boolean = code == CODE_40038 || code == CODE_40040
}
