/*
 * File helpers that run a block on a freshly recreated scratch file, or on a plain or gzip stream
 * that is closed afterwards.
 */
package app.statistics.util

import com.talvetra.mmstatistics.helper.CompressMode
import com.talvetra.mmstatistics.helper.UseMode
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.zip.GZIPOutputStream

// Recreates the file for the block and always deletes it afterwards
inline fun File.use(mode: UseMode, crossinline block: (file: File) -> Unit) {
  // Only ordinal 0 is handled; any other mode skips the block.
  when (mode.ordinal) {
    0 -> {
      try {
        if (exists()) delete()
        createNewFile()
        if (exists()) {
          block(this)
        }
      } finally {
        delete()
      }
    }
  }
}

inline fun File.writeRaw(
  mode: CompressMode = CompressMode.None,
  crossinline block: (outputStream: OutputStream) -> Unit
) {
  // Ordinal 1 wraps the stream in gzip; use closes it even when the block throws.
  when (mode.ordinal) {
    0 -> FileOutputStream(this)
    1 -> GZIPOutputStream(FileOutputStream(this))
    else -> throw NoWhenBranchMatchedException()
  }.use(block)
}
