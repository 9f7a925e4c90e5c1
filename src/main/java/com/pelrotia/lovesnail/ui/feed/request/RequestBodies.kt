package com.pelrotia.lovesnail.ui.feed.request

import androidx.annotation.Keep

/** A report (/v1/platform/reports): who ([targetId], of [targetType]) is reported, why, with proof. */
@Keep
class ReportReasonBody(
    val type: String, val scene: String, val reason: String, val images: Array<String>, val extra: String,
    val targetId: String, val targetType: String, val targetUserId: String, val desc: String,
)

/** Cancels the match with [targetUserId] (/v1/relationships/match/cancel). */
@Keep
class CanceledMatchReasonBody(val targetUserId: String?, val userId: String?)
