package app.core.base.util

import java.util.UUID

object AudioFileNames {
    /** A fresh file name for a chat voice recording. */
    @JvmStatic
    fun generateName(): String = "chat_audio_" + System.currentTimeMillis() + "_" + UUID.randomUUID().toString().take(8) + ".m4a"
}
