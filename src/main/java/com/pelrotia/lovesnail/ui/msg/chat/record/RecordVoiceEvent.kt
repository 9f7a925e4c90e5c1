/*
 * Event carrying a voice-recording UI status; remainSec defaults to -1.
 */
package com.pelrotia.lovesnail.ui.msg.chat.record

class RecordVoiceEvent constructor(val status: Status, val remainSec: Int = -1) {
    enum class Status {
        RECORD,
        DISMISS,
        SHOWREDTIP,
        SHOWNORMAL
    }
}
