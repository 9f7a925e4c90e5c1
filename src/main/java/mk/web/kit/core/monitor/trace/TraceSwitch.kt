package mk.web.kit.core.monitor.trace

import mk.util.unzip.MKSettings

/** Whether page traces are recorded: the web config's "trace" switch. */
object TraceSwitch {
    @JvmStatic
    fun isOn(): Boolean = MKSettings.getWebConfig().optBoolean("trace", false)
}
