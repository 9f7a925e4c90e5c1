/*
 * Tests the Gson helpers: a polymorphic adapter that picks a subclass by a type field, and
 * GsonExclude, which only the exclusion Gson honours.
 */
package network.gson

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** B37: Gson helpers — polymorphic adapter by type field, and the GsonExclude rule. */
class PolymorphicAdapterTest {
    open class Msg { var msgType: String? = null; var id = 0 }
    class Text : Msg() { var text: String? = null }
    class Image : Msg() { var url: String? = null }
    /**
     * secret is marked GsonExclude, but tag is not.
     */
    class Holder { var tag = ""; @GsonExclude var secret = "" }

    @Test
    fun b37_subtypePickedByTypeFieldAndUnknownTypeGivesNull() {
        val gson = PolymorphicAdapter.Builder<Msg>().targetClass(Msg::class.java).typeField("msgType")
            .subtype("text", Text::class.java).subtype("image", Image::class.java).build().gson
        val text = gson.fromJson("""{"msgType":"text","id":3,"text":"hi"}""", Msg::class.java)
        assertTrue(text is Text)
        assertEquals("hi", (text as Text).text)
        assertEquals(3, text.id)
        assertEquals("u", (gson.fromJson("""{"msgType":"image","url":"u"}""", Msg::class.java) as Image).url)
        // "voice" has no registered subtype, so the result is null rather than a plain Msg.
        assertNull(gson.fromJson("""{"msgType":"voice"}""", Msg::class.java))
    }

    @Test
    fun b37_excludedFieldsSkippedOnlyByExclusionGson() {
        val h = Holder().apply { tag = "t"; secret = "s" }
        assertEquals("""{"tag":"t"}""", GsonUtils.getExclusionGson().toJson(h))
        // The toJson2/fromJson2 round trip keeps secret, so those calls do not apply the
        // exclusion.
        assertEquals("s", GsonUtils.fromJson2(GsonUtils.toJson2(h), Holder::class.java).secret)
    }
}
