/*
 * Builds the query map for a nearby search, formatting the start time and an optional end time the
 * same way ClassSearchRequest does, and adding locations only when one is given.
 */
package app.xpass

import app.extensions.formatDate
import app.extensions.withHourOfDay
import java.util.Date

class NearbySearchRequest(
    private val startDate: Date,
    private val lat: Double? = null,
    private val lng: Double? = null,
    private val startHour: Int,
    private val endHour: Int = 0,
    private val locations: String? = null,
    private val endDate: Date? = null,
    private val page: Int,
    private val perPage: Int
) {

    @Suppress("HasPlatformType")
    fun toRequestMap(): HashMap<String, Any> {
        val dateFormat = "yyyy-MM-dd'T'HH:mm:ss"
        val startStart = formatDate(startDate.withHourOfDay(startHour), dateFormat)
        // endDate takes precedence; with no endDate and endHour 0, end is empty and end_time is
        // omitted.
        val end: String = when {
            endDate != null -> formatDate(endDate, dateFormat)
            endHour > 0 -> formatDate(startDate.withHourOfDay(endHour), dateFormat)
            else -> ""
        }

        return hashMapOf<String, Any>(
            "lat" to "$lat",
            "lng" to "$lng",
            "start_start_time" to startStart,
            "page" to page,
            "per_page" to perPage
        ).apply {
            // A null locations leaves the key out entirely rather than sending an empty value.
            if (locations != null) {
                put("locations", locations)
            }
            if (end.isNotEmpty()) {
                put("end_time", end)
            }
        }
    }
}
