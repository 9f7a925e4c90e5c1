/*
 * Reports which process the code runs in. The main-process check goes to ProcessUtils, and the
 * push process is detected by the process suffix equalling "push".
 */
package app.push2

import app.device4.ProcessUtils
import app.device5.context.AppContext

object SnailProcessHelper {

    private const val pushName = "push"
    /**
     * 是否在主进程中
     */
    fun isMainProcess(): Boolean {
        return ProcessUtils.isMainProcess(AppContext.getContext(), true)
    }

    /**
     * 是否在推送进程中
     */
    fun isPushProcess(): Boolean {
        return pushName == ProcessUtils.getProcessSuffix(AppContext.context);
    }
}
