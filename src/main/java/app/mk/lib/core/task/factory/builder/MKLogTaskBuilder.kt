package app.mk.lib.core.task.factory.builder

import base.util.net.log.LogRequest

/** A log job: the entry to send. */
class MKLogTaskBuilder : MKTaskBuilder() {
    var logRequest: LogRequest? = null
        private set

    fun setLogRequest(request: LogRequest?) { logRequest = request }
}
