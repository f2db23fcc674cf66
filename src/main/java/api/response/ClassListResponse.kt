/*
 * Builds a list of class models from one of three sources: a schedule response, a bookings
 * response, or raw JSON with schedule_entries. Each factory method starts from an empty list and
 * appends one class model per input item, keeping input order.
 */
package api.response

import app.extensions.jsonObjects
import com.cyvator.xpass.models.common.XpassClassModel
import org.json.JSONObject

class ClassListResponse(
    val classes: MutableList<XpassClassModel> = mutableListOf()
) {

    companion object Parser {
        fun fromScheduleModel(model: ServiceScheduleResponse2): ClassListResponse {
            val response = ClassListResponse()
            for (entry in model.services) {
                response.classes.add(XpassClassModel.FACTORY.fromScheduleEntry(entry))
            }
            return response
        }

        fun fromClassListModel(model: XpassBookingsResponse): ClassListResponse {
            val response = ClassListResponse()
            for (enty in model.bookings) {
                response.classes.add(XpassClassModel(enty))
            }
            return response
        }

        fun parse(json: String): ClassListResponse {
            val obj = JSONObject(json)
            val response = ClassListResponse()

            // A missing or non-array schedule_entries is skipped by the safe call, leaving the
            // list empty.
            obj.optJSONArray("schedule_entries")?.let { schedule ->
                for (entry in schedule.jsonObjects()) {
                    response.classes.add(XpassClassModel.FACTORY.fromJson(entry))
                }
            }

            return response
        }
    }
}
