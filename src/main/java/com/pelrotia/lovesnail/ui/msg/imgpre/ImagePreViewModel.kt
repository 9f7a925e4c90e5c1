/*
 * Reads a conversation's image messages from the local message database on a background coroutine
 * and publishes them as id and url pairs through imageLD.
 */
package com.pelrotia.lovesnail.ui.msg.imgpre

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galravan.photon.im.PhotonIMDatabase
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.ImageMessage
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class ImagePreViewModel : ViewModel() {

    val imageLD = MutableLiveData<List<Pair<String, String>>>()

    //TODO hack优化一下
    private fun getUrl(data: ImageMessage): String {
        // Uses the remote url when present and the local file path otherwise, or an empty string
        // if both are missing.
        return when (data.url.isNullOrEmpty()) {
            true -> data.localFileUrl ?: ""
            else -> data.url ?: ""
        }
    }

    fun getImageList(chatWith: String, anchor: String) {
        GlobalScope.launch {
            val results = PhotonIMDatabase.getInstance().findMessageListByMsgType(1,chatWith,
                listOf(3),0,System.currentTimeMillis(),"",500)

            val list = mutableListOf<Pair<String, String>>()

            results.forEach {
                val msg = ImageMessage.fromPhotonMessage(it)
                if(msg is ImageMessage){
                    list.add(Pair(msg.id, getUrl(msg)))
                }
            }

            // postValue is used because this runs off the main thread. Entries without a url are
            // dropped, so the list may be empty.
            imageLD.postValue(list.filter {
                it.second.isNotEmpty()
            })
        }
    }
}
