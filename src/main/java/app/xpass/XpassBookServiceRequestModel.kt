/*
 * Holds a service booking's location, instructor, duration, start time and credit cost and maps
 * them to request keys with platform mobile; startsAt is sent exactly as given, without
 * formatting.
 */
package app.xpass

data class XpassBookServiceRequestModel(
    var locationId: String = "",
    var instructorId: String = "",
    var durationId: String = "",
    var startsAt: String = "",
    var points: Int = 0
) {
    @Suppress("HasPlatformType")
    fun toRequestMap() = hashMapOf<String, Any>(
        "location_id" to locationId,
        "instructor_id" to instructorId,
        "duration_id" to durationId,
        "starts_at" to startsAt,
        "xpass_credits" to points,
        "platform" to "mobile"
    )
}
