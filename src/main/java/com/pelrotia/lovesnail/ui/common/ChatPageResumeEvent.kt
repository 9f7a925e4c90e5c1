package com.pelrotia.lovesnail.ui.common

/** The chat screen came to the front. */
class ChatPageResumeEvent
