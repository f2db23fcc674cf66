/*
 * A Gson adapter pair for Joda LocalDate: serialize writes the date's toString form, and
 * deserialize parses that string back to the same date.
 */
package converter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.joda.time.LocalDate
import java.lang.reflect.Type

/**
 * Reads and writes a calendar date as an ISO string, e.g. "2024-05-31".
 */
class LocalDateConverter : JsonSerializer<LocalDate>, JsonDeserializer<LocalDate> {
    override fun serialize(src: LocalDate, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src.toString())

    /**
     * If the text is malformed, LocalDate.parse throws and the whole read fails, because this
     * adapter has no fallback.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LocalDate =
        LocalDate.parse(json.asString)
}
