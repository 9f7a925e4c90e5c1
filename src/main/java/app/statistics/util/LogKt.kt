package app.statistics.util

import android.util.Log
import com.talvetra.mmstatistics.MMStatistics
import com.talvetra.platform.metatransfer.protobuf.GenericEvent

fun GenericEvent.log() {
  // Checked first so no message string is built when debug output is off.
  if (!MMStatistics.isShowDebug()) return
  // Unlisted payload cases and null bodies give null, so nothing is logged.
  when (payloadCase) {
    GenericEvent.PayloadCase.LAUNCHEVENTBODY -> {
      launchEventBody?.run {
        "Launch(${header.referer}): type=$type, reason=$reason, detail=$detail"
      }
    }

    GenericEvent.PayloadCase.PVEVENTBODY -> {
      pvEventBody?.run {
        "PV(${header.referer}): $pageName, type=$type, duration=$duration, isBack=$isBack, isContainer=$isContainer"
      }
    }

    GenericEvent.PayloadCase.SHOWEVENTBODY -> {
      showEventBody?.run {
        "Exposure(${header.referer}): $pageName:$elementName, logId=$logId"
      }
    }

    GenericEvent.PayloadCase.CLICKEVENTBODY -> {
      clickEventBody?.run {
        "Click(${header.referer}): $pageName:$elementName, logId=$logId"
      }
    }

    GenericEvent.PayloadCase.TASKEVENTBODY -> {
      taskEventBody?.run {
        "Task(${header.referer}): $taskName, type=$type, status=$status"
      }
    }

    else -> null
  }?.let {
    // Extra attributes come from the event's own header.
    Log.d("MMStatistics", "$it, extra=${header.attributesMap}")
  }
}
