/*
 * Checks JsonConverter's two kinds of text: payloads that parse, are read and round-trip, with
 * null or malformed input giving null and an error log; and trigger contexts that parse into
 * matchers whose apply tests a JsonValue, write back as equal matchers, and are refused when the
 * matcher kind or shape is unknown.
 */
package app.json

import android.app.Application
import android.util.Log
import com.urbanairship.json.JsonValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JsonConverterTest {

    private val converter = JsonConverter()

    @Test
    fun payloadsRoundTripAndBadJsonIsLoggedAsNull() {
        val payload = converter.parsePayload("""{"name":"Ann","points":12.5,"tags":["a",1,null],"vip":true}""")!!
        assertEquals("Ann", payload.r("name").j())
        assertEquals(12.5, payload.r("points").c(0.0), 0.0)
        assertEquals(3, payload.r("tags").w().size())
        assertEquals(payload, converter.parsePayload(converter.payloadToString(payload)))

        assertNull(converter.parsePayload(null))
        // Truncated JSON yields null rather than throwing; the failure shows only in the ShadowLog
        // entry checked next.
        assertNull(converter.parsePayload("{\"name\":"))
        assertTrue(ShadowLog.getLogs().any { it.type == Log.ERROR && it.msg.startsWith("Unable to parse json value") })
    }

    @Test
    fun triggerContextsMatchThroughTheAppsPredicates() {
        val tier = converter.parseTriggerContext(
            """{"key":"tier","scope":["member"],"value":{"equals":"GOLD"},"ignore_case":true}""")!!
        // The scope walks into member before the key is read, and ignore_case lets "gold" match
        // "GOLD"; a top-level tier lies outside the scope and fails.
        assertTrue(tier.apply(json("""{"member":{"tier":"gold"}}""")))
        assertFalse(tier.apply(json("""{"member":{"tier":"silver"}}""")))
        assertFalse(tier.apply(json("""{"tier":"gold"}""")))

        val points = converter.parseTriggerContext("""{"key":"points","value":{"at_least":10,"at_most":20}}""")!!
        // Both bounds are inclusive: 20 passes, 20.5 is past at_most, and the string "15" fails
        // because only numbers are compared.
        assertTrue(points.apply(json("""{"points":20}""")))
        assertFalse(points.apply(json("""{"points":20.5}""")))
        assertFalse(points.apply(json("""{"points":"15"}""")))

        val second = converter.parseTriggerContext(
            """{"value":{"array_contains":{"value":{"is_present":true}},"index":1}}""")!!
        // Only index 1 is tested: a JSON null there counts as not present, and ["x"] has no index
        // 1 at all.
        assertTrue(second.apply(json("""[null,"x"]""")))
        assertFalse(second.apply(json("""["x",null]""")))
        assertFalse(second.apply(json("""["x"]""")))

        // The JSON a matcher writes reads back as an equal matcher.
        val written = converter.triggerContextToString(tier)
        assertEquals(tier, converter.parseTriggerContext(written))
        assertEquals(second, converter.parseTriggerContext(converter.triggerContextToString(second)))

        // An unknown matcher kind or a top-level array gives null, while parseJsonValue still
        // accepts an array.
        assertNull(converter.parseTriggerContext("""{"value":{"sounds_like":"gold"}}"""))
        assertNull(converter.parseTriggerContext("""["not","a","matcher"]"""))
        assertNotNull(converter.parseJsonValue("""[1,2]"""))
    }

    private fun json(text: String): JsonValue = converter.parseJsonValue(text)!!
}
