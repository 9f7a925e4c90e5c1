/*
 * Reads the emoji definitions from an asset once, when the object is first used. It indexes them
 * by their text wrapped in brackets.
 */
package app.utils.emoji

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.utils.emoji.EmojiBean

object EmojiParser {
    var emojiList:List<EmojiBean> = emptyList()
    var emojiMap:Map<String, EmojiBean> = emptyMap()

    init {
        val emojiJson = readAssertFile("emojilist.json")
        emojiList = Gson().fromJson(emojiJson, object : TypeToken<List<EmojiBean>>() {}.type)

        // For example, text "smile" becomes the key "[smile]". If two beans share a text, the
        // later one is kept.
        emojiMap = emojiList.associateBy {
            "[${it.text}]"
        }
    }

    fun  readAssertFile(fileName:String):String{
        return try {
            AppApplication.app.assets.open(fileName).use {
                val buffer = ByteArray(it.available())
                it.read(buffer)
                String(buffer)
            }
        }catch (e:Exception){
            "[]"
        }

    }
}
