package converter

import com.cyvator.api.entities.RoomCell
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * A room layout cell is told by its keys: "seat_id" makes a seat, "feature" a feature, "seat" the
 * instructor's place; a cell with none of them (or null) is empty floor.
 */
class RoomCellConverter : JsonSerializer<RoomCell>, JsonDeserializer<RoomCell> {
    override fun serialize(src: RoomCell, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        if (src is RoomCell.Empty) JsonObject() else context.serialize(src, src.javaClass)

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): RoomCell {
        val cell = json.takeIf { it.isJsonObject }?.asJsonObject ?: return RoomCell.Empty
        return when {
            cell.has("seat_id") -> context.deserialize<RoomCell.Seat>(cell, RoomCell.Seat::class.java)
            cell.has("feature") -> context.deserialize<RoomCell.Feature>(cell, RoomCell.Feature::class.java)
            cell.has("seat") -> context.deserialize<RoomCell.Instructor>(cell, RoomCell.Instructor::class.java)
            else -> RoomCell.Empty
        }
    }
}
