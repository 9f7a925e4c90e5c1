package mk.web.kit.core.monitor.trace

import k.a.a.log.LogRecord

/** A traced task of the web container: a log record with its trace key. */
class TraceRecord(val key: String) : LogRecord()
