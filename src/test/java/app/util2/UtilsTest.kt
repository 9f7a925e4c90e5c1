/*
 * Exercises small helpers under Robolectric with fixed inputs and expected outputs. The helpers
 * cover list chunking and filtering, a gzip round trip, a CSS font shorthand parser, hex color
 * normalization, manufacturer checks, dip-to-pixel conversion, and parsing and reserializing a
 * protobuf session message.
 */
package app.util2

import android.app.Application
import android.os.Build
import app.device4.DeviceRomUtils
import app.device4.DisplayUtils
import app.util5.FontParser
import app.util5.JsonUtil
import d.b.a.a.SessionInfo
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/** G38 (generic libs: collections, gzip, CSS font, colors) and E28 (device/ROM/display utils). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UtilsTest {
    @Test
    fun g38_collectionsGzipFontAndColor() {
        // Three items in chunks of 2 give [1, 2] and then [3], so the last chunk holds the
        // remainder.
        assertEquals(listOf(listOf(1, 2), listOf(3)), CollectionUtils.chunk(listOf(1, 2, 3), 2))
        assertEquals(listOf(2), CollectionUtils.filter(listOf(1, 2, 3)) { it % 2 == 0 })
        assertTrue(CollectionUtils.isEmpty(null) && !CollectionUtils.isEmpty(listOf(1)))
        // A mixed CJK and ASCII string must survive compress then decompress, so both directions
        // must agree on the text encoding.
        assertEquals("日志 log", GzipUtils.decompress(GzipUtils.compress("日志 log")))
        // Size and line height are split at the slash, weight is taken from the leading keywords,
        // and the family comes last.
        val font = FontParser.parse("italic bold 12px/1.5 Arial")
        assertEquals("12px", font.size); assertEquals("1.5", font.lineHeight); assertEquals("bold", font.weight)
        assertEquals("Arial", font.family)
        // Three-digit shorthand doubles each digit, so "#abc" becomes "#aabbcc"; a two-digit value
        // gives null.
        assertEquals("#aabbcc", JsonUtil.normalizeColor("#abc"))
        assertNull(JsonUtil.normalizeColor("#ab"))
    }

    @Test
    fun e28_romAndDisplay() {
        // This static final field is overwritten by reflection so the manufacturer checks see the
        // chosen maker.
        ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", "Xiaomi")
        assertTrue(DeviceRomUtils.isXiaomi())
        assertFalse(DeviceRomUtils.isHuawei())
        val density = DisplayUtils.getDensity()
        // The expected value truncates: at density 2.625, 10 dip is 26.25, which becomes 26.
        assertEquals((10 * density).toInt(), DisplayUtils.dipToPx(10f))
        assertTrue(DisplayUtils.getScreenWidth() > 0)
    }

    /** B39 (protobuf messages): a repeated details field merges into the first; details keep their bytes. */
    @Test
    fun b39_sessionInfoMergesRepeatedDetails() {
        val bytes = byteArrayOf(0x0a, 1, 's'.code.toByte(), 0x18, 5, 0x22, 2, 0x08, 1, 0x22, 2, 0x10, 2)
        val info = SessionInfo.getParser().parseFrom(bytes)
        assertEquals("s", info.sessionId); assertEquals(5L, info.timestamp)
        assertArrayEquals(byteArrayOf(0x0a, 1, 's'.code.toByte(), 0x18, 5, 0x22, 4, 0x08, 1, 0x10, 2), info.toByteArray())
    }
}
