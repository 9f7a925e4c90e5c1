/*
 * Turns image paths into outgoing image messages. The images are compressed with Luban, or the
 * uncompressed files are used if compression throws. Each file then becomes one ImageMessage with
 * a random id, the current time and the sender and recipient, and it is handed to addMessage.
 */
package com.pelrotia.lovesnail.ui.msg.chat

import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.ImageMessage
import app.common.util.ToastUtils
import top.zibin.luban.Luban
import java.io.File
import java.util.ArrayList
import java.util.UUID

internal fun ChatFragPresenter.sendPhotoMessages(paths: List<String>?, chatWithId: String) {
    // A null paths list becomes an empty list, so the fallback path sends nothing.
    var localFiles: List<File>? = paths?.map { File(it) } ?: ArrayList()

    // Compress the images; on failure the original files are sent
    localFiles = try {
        Luban.with(context).load(paths).get()
    } catch (e: Throwable) {
        ToastUtils.showShort("上传图片失败")
        localFiles
    }

    localFiles?.forEach {
        val chatData = ImageMessage()

        chatData.localFileUrl = it.absolutePath

        chatData.id = UUID.randomUUID().toString()
        chatData.time = System.currentTimeMillis()
        chatData.status = 2
        chatData.from = UserManager.getInstance().getUserId()
        chatData.to = chatWithId
        chatData.chatWith = chatWithId
        chatData.isMeSend = true

        addMessage(chatData)
    }
}
