package com.pelrotia.lovesnail.ui.post.bean

/** The header of a moment row: author name, the posted-when text, the online dot, avatar, ring. */
class TopMomentInfo(
    val name: String?,
    val content: String?,
    val active: String?,
    val avatarUrl: String?,
    val hasBorder: Boolean,
) {
    /** The dot shows while the author has an "active" text (e.g. online now). */
    val showDot: Boolean get() = !active.isNullOrEmpty()
}

/** One picture cell of a moment: URL, the text over its mask, a tip, corner radius (dp), blurred or not. */
class MomentImageVData(
    val imageUrl: String?,
    val centerMaskText: String?,
    val tips: String?,
    val radius: Int,
    val isBlur: Boolean,
)

/** Reload the moments tab (its empty page's refresh, other screens). */
class MomentRefreshEvent

/** Drop the moments of one user from the tab (deleted / reported): data = that userId. */
class RemoveMomentEvent(val data: String)

/** A new moment arrived: data = its feed id (raises the tab's red dot unless it is listed). */
class ReceiveMomentMsgEvent(val data: String)
