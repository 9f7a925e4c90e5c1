/*
 * Writes a one-line debug summary of a GenericEvent to the Android log, choosing fields by which
 * payload body the event carries and appending the header's attribute map.
 */
package app.statistics.util

import android.util.Log
import com.talvetra.mmstatistics.MMStatistics
import com.talvetra.platform.metatransfer.protobuf.GenericEvent

fun GenericEvent.log() {
  // Returns before building any string when MMStatistics.showDebug is false.
  if (!MMStatistics.showDebug) return
  // A null result from this when, whether from an unmatched payload case or a null body, skips the
  // Log.d call below.
  when (payloadCase) {
    GenericEvent.PayloadCase.LAUNCH_EVENT_BODY -> {
      launchEventBody?.run {
        "Launch(${header.referer}): type=$type, reason=$reason, detail=$detail"
      }
    }

    GenericEvent.PayloadCase.PV_EVENT_BODY -> {
      pvEventBody?.run {
        "PV(${header.referer}): $pageName, type=$type, duration=$duration, isBack=$isBack, isContainer=$isContainer"
      }
    }

    GenericEvent.PayloadCase.SHOW_EVENT_BODY -> {
      showEventBody?.run {
        "Exposure(${header.referer}): $pageName:$elementName, logId=$logId"
      }
    }

    GenericEvent.PayloadCase.CLICK_EVENT_BODY -> {
      clickEventBody?.run {
        "Click(${header.referer}): $pageName:$elementName, logId=$logId"
      }
    }

    GenericEvent.PayloadCase.TASK_EVENT_BODY -> {
      taskEventBody?.run {
        "Task(${header.referer}): $taskName, type=$type, status=$status"
      }
    }

    else -> null
  }?.let {
    Log.d("MMStatistics", "$it, extra=${header.attributesMap}")
  }
}
