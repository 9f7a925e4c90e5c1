/*
 * Counts down the shared CountDownLatch when a request fails, so any thread waiting on it is
 * released.
 */
package com.pelrotia.lovesnail.ui.msg.msglist

import java.util.concurrent.CountDownLatch

class ChatTagErrorCallback(private val countdownLatch: CountDownLatch): (Exception) -> Unit {

    override fun invoke(it: Exception) {
        countdownLatch.countDown()
    }
}
