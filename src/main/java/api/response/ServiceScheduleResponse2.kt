/*
 * Builds a list of schedule entries either from already parsed bookings or from raw JSON. Both
 * paths start from a fresh instance with an empty mutable list and append entries in source order.
 */
package api.response

import app.extensions.jsonObjects
import com.cyvator.xpass.models.common.XpassServiceScheduleEntryModel
import org.json.JSONObject

class ServiceScheduleResponse2 constructor(
        val services: MutableList<XpassServiceScheduleEntryModel> = mutableListOf()
) {

    companion object ServiceScheduleResponseParser {

        fun fromModel(model: XpassBookingsResponse): ServiceScheduleResponse2 {
            val result = ServiceScheduleResponse2()
            // Each service booking becomes one schedule entry, so the result has exactly as many
            // entries as serviceBookings.
            for (booking in model.serviceBookings) {
                val schedule = XpassServiceScheduleEntryModel(booking)
                result.services.add(schedule)
            }
            return result
        }

        fun parse(json: String): ServiceScheduleResponse2 {
            val result = ServiceScheduleResponse2()
            val root = JSONObject(json)

            val entries = root.optJSONArray("schedule_entries")

            // Without a schedule_entries array the result stays empty rather than throwing.
            if (entries != null) {
                val iterator = entries.jsonObjects()

                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val model = XpassServiceScheduleEntryModel.fromJson(entry)
                    result.services.add(model)
                }
            }

            return result
        }

    }
}
