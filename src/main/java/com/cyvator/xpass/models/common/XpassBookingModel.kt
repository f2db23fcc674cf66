/*
 * Builds a booking from a JSON object by copying fields into a default instance, so any missing
 * key keeps its empty or zero default, and parses the nested class entry when one is present.
 */
package com.cyvator.xpass.models.common

import org.json.JSONObject

data class XpassBookingModel(
    var type: String = "",
    var status: String = "",
    var bookDateRaw: String = "",
    var seatId: String = "",
    var waitlistPosition: Int = 0,
    var entry: XpassClassModel = XpassClassModel()
) {
    companion object {

        fun fromJson(jsonObject: JSONObject): XpassBookingModel {
            val instance = XpassBookingModel()
            instance.type = jsonObject.optString("type")
            instance.status = jsonObject.optString("status")
            instance.bookDateRaw = jsonObject.optString("booked_at")
            instance.seatId = jsonObject.optString("seat_id")
            instance.status = jsonObject.optString("status")
            instance.waitlistPosition = jsonObject.optInt("waitlist_position")
            // When schedule_entry exists it must hold a JSON object, or the non-null assertion
            // throws; without the key, entry stays an empty XpassClassModel.
            if (jsonObject.has("schedule_entry"))
                instance.entry = XpassClassModel.fromJson(jsonObject.optJSONObject("schedule_entry")!!)
            return instance
        }

    }
}
