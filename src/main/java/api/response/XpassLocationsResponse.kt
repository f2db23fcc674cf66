/*
 * Parses a locations reply into Location2 objects in array order. Unlike the other replies,
 * getJSONArray makes a missing or non-array "locations" key throw JSONException instead of
 * yielding an empty list.
 */
package api.response

import app.extensions.jsonObjects
import app.model2.Location2
import org.json.JSONObject

class XpassLocationsResponse {

    val locations = mutableListOf<Location2>()

    companion object {

        fun fromJson(s: String): XpassLocationsResponse {

            val root = JSONObject(s)

            val response = XpassLocationsResponse()

            val locationsDto = root.getJSONArray("locations")
            locationsDto.jsonObjects().forEach {
                val location = Location2.fromJson(it)
                response.locations.add(location)
            }

            return response
        }
    }
}
