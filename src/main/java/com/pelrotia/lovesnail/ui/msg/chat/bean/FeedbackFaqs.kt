package com.pelrotia.lovesnail.ui.msg.chat.bean

import androidx.annotation.Keep

/** The official assistant's question card ("feedbackFaqs"): a title and links. */
@Keep
class FeedbackFaqs(val title: String? = null, val actions: List<FaqsItem>? = null)
