/*
 * Turns a JSON response into a list of service availability models, one for each object in its
 * service_locations array.
 */
package api.response

import com.cyvator.xpass.models.common.XpassServiceAvailabilityModel
import org.json.JSONObject

class ServiceAvailabilityResponse(
        val services: List<XpassServiceAvailabilityModel>
) {

    companion object ServiceAvailabilityResponseParser {

        fun parse(json: String): ServiceAvailabilityResponse {
            val root = JSONObject(json)
            // optJSONArray gives null when the key is absent or not an array, and orEmpty then
            // turns that into an empty list instead of failing.
            val data = root.optJSONArray("service_locations")
            // Entries that are not JSON objects are skipped
            val services = data?.let { array ->
                (0 until array.length()).mapNotNull { index ->
                    array.optJSONObject(index)?.let { o -> XpassServiceAvailabilityModel.fromJson(o) }
                }
            }.orEmpty()

            return ServiceAvailabilityResponse(services = services)
        }

    }
}
