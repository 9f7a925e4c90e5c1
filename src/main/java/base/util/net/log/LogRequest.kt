package base.util.net.log

/** A log entry that can be sent: [execute] hands it to the log upload. */
interface LogRequest {
    fun execute()
}
