/*
 * Storage and upload contract for chat rooms: it updates, saves, loads, parses and deletes chat
 * messages, and uploads files in blocks. Messages pass as untyped Any?, so implementations and
 * callers must agree on the concrete type. The upload call takes an UploadBlockHandler for sending
 * a buffered block and a ProgressListener for reporting progress.
 */
package router.momo.room

import android.os.Bundle
import java.io.ByteArrayOutputStream
import java.io.File

interface ChatStore {

    /**
     * Both the array and its entries may be null, and status is a raw Int code.
     */
    fun updateMessageStatus(roomId: String?, msgIds: Array<String?>?, status: Int)

    fun clearRoomMessages(vid: String?)

    fun markRoomAsRead(roomId: String?)

    fun updateChatMessage(vChatMessage: Any?)

    fun saveChatMessage(vChatMessage: Any?)

    fun getChatMessage(vid: String?, msgId: String?): Any?

    fun loadHistoryMessages(roomId: String?, largeMsgId: Int, largeThanID: Boolean, size: Int): List<*>?

    fun parseMessageList(bundle: Bundle): List<*>?

    fun parseChatMessage(bundle: Bundle): Any?

    @Throws(Exception::class)
    fun uploadFileBlock(file: File?, offset: Long, uuid: String?, callback: ProgressListener?, doUploadHandler: UploadBlockHandler?, blockSize: Int): String?

    fun getUploadedLength(vChatMessage: Any?, fileLength: Long): Long

    fun deleteChatMessage(vChatMessage: Any?)

    fun interface UploadBlockHandler {
        @Throws(Exception::class)
        fun handleUploadBlock(bos: ByteArrayOutputStream?, uuid: String?, offset: Long, fileLength: Long): String?
    }

    fun interface ProgressListener {

        fun onUploadProgress(progress: Long)
    }

}
