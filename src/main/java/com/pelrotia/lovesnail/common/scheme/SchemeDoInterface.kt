package com.pelrotia.lovesnail.common.scheme

import androidx.fragment.app.FragmentActivity
import app.common.scheme.SchemeAction
import app.common.scheme.SchemeRequest

/** A scheme action written as doAction: SchemeManager calls it through handle. */
abstract class SchemeDoInterface : SchemeAction() {
    abstract fun doAction(activity: FragmentActivity, request: SchemeRequest)

    override fun handle(activity: FragmentActivity, request: SchemeRequest) = doAction(activity, request)
}
