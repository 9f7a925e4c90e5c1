package com.talvetra.android.router.momo.business

/**
 * Parameters of [app.router.feed.VideoRecordRouter.openVideoRecord].
 */
interface VideoRecordParam
