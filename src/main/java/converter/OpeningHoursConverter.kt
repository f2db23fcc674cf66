package converter

import com.cyvator.api.entities.response.DayTimings
import com.cyvator.api.entities.response.OpeningHours
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * A studio's opening hours come as an object keyed by day, each day a list of [open, close]
 * pairs: {"monday": [["06:00", "12:00"], ["16:00", "20:00"]], ...}. The days keep their order.
 */
class OpeningHoursConverter : JsonSerializer<OpeningHours>, JsonDeserializer<OpeningHours> {
    private val hoursType = object : TypeToken<List<List<String>>>() {}.type

    override fun serialize(src: OpeningHours, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonObject().apply { src.timings.forEach { add(it.day, context.serialize(it.hours, hoursType)) } }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): OpeningHours =
        OpeningHours(json.asJsonObject.entrySet().map { (day, hours) ->
            DayTimings(day, context.deserialize(hours, hoursType))
        })
}
