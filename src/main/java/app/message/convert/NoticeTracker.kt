package app.message.convert

/** Tracking of the chat's send-failure notices (found through ServiceRouter). */
interface NoticeTracker {
    fun sendFailToastTrack(params: Map<String, String>)
}
