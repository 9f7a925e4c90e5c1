package com.talvetra.mmutil

import analytics.point.ServiceRouter
import app.device2.ISupervisionLog

/** Records each read of a device detail (model, OS version) as a supervision log point. */
object SupervisionLoggerRouter {
    enum class SupervisionAct { ACT_DEVICE, ACT_OS }

    @JvmStatic
    fun log(act: SupervisionAct, params: Map<String?, String?>) {
        val map = HashMap<String, String>()
        params.forEach { (k, v) -> if (k != null && v != null) map[k] = v }
        ServiceRouter.getService(ISupervisionLog::class.java)
            .supervisionTask(act.name.lowercase(), System.currentTimeMillis().toString(), map)
    }
}
