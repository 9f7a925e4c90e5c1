package talvetra.com.mklibrary.core.dispatcher.dispatch

/** One job of the web container's scheduler: its kind (0 log, 2 update check, 101 page open), its time budget and its work. */
class MKTask(val type: Int, val timeout: Long, private val work: Runnable) : Runnable {
    override fun run() = work.run()
}
