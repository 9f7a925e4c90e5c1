/*
 * Reads and writes whole text files in the app's private files directory, returning an empty
 * string or silently doing nothing when the context is null or an IO error occurs.
 */
package app.utils

import android.content.Context

class FileHelper(
    var context: Context?
) {
    fun readFile(fileName: String): String {
        return try {
            val inputStream = context?.openFileInput(fileName)
            val bufferedReader = inputStream?.bufferedReader()
            val stringBuilder = StringBuilder()
            // useLines drops line separators, so a file with lines "a" and "b" reads back as "ab".
            bufferedReader?.useLines { lines -> lines.forEach { stringBuilder.append(it) } }
            stringBuilder.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun saveFile(content: String, fileName: String) {
        try {
            // MODE_PRIVATE overwrites any existing file of the same name.
            context?.openFileOutput(fileName, Context.MODE_PRIVATE).use {
                it?.write(content.toByteArray())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
