package com.pelrotia.lovesnail.ui.commerce.detail

import i.s0.b.b0.commerce.CommerceConstants

/** The list a profile detail was opened from, with its page type code (CommerceConstants.TYPE_*). */
enum class PageType(val type: Int) {
    LikedPerson(CommerceConstants.TYPE_LIKED_PERSON),
    MissedLike(CommerceConstants.TYPE_MISSED_LIKE),
    SkipPerson(CommerceConstants.TYPE_SKIPPED_PERSON),
    MOMENT_LIKED_ME(CommerceConstants.TYPE_MOMENT_LIKED_ME),
    MOMENT_NORMAL(CommerceConstants.TYPE_MOMENT_NORMAL),
}
