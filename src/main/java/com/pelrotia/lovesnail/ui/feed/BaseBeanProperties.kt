package com.pelrotia.lovesnail.ui.feed

import androidx.annotation.Keep
import java.io.Serializable

/** What a like was given to: the one card (a photo, an answer, a voice...) as the liked user sees it. */
@Keep
abstract class BaseBeanProperties : Serializable
