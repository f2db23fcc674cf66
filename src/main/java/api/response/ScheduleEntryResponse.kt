/*
 * Parses a JSON string's schedule_entry into a class model and attaches the upcoming classes to
 * that model's own class list.
 */
package api.response

import app.extensions.jsonObjects
import com.cyvator.xpass.models.common.XpassClassModel
import org.json.JSONObject

class ScheduleEntryResponse(
    var entry: XpassClassModel = XpassClassModel()
) {

    companion object Parser {
        fun parse(json: String): ScheduleEntryResponse {
            val obj = JSONObject(json)
            val response = ScheduleEntryResponse()

            if (obj.has("schedule_entry")) {
                response.entry = XpassClassModel.FACTORY.fromJson(obj.optJSONObject("schedule_entry")!!)

                // Nested inside the schedule_entry branch and after the entry is assigned, so
                // upcoming classes are added to the parsed model; without schedule_entry they are
                // ignored.
                if (obj.has("upcoming_classes")) {
                    obj.optJSONArray("upcoming_classes")?.let {
                        for (upcoming in it.jsonObjects()) {
                            response.entry.classes.add(XpassClassModel.FACTORY.fromJson(upcoming))
                        }
                    }
                }
            }
            return response
        }
    }
}
