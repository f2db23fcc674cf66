/*
 * Holds the fields for booking a class with credits and maps them to request keys, always tagging
 * the request with platform mobile.
 */
package app.xpass

data class XpassBookRequestModel(
    var identifier: String = "",
    var locationId: String = "",
    var points: Int = 0
) {
    @Suppress("HasPlatformType")
    fun toRequestMap() = hashMapOf<String, Any>(
        "id" to identifier,
        "location_id" to locationId,
        "xpass_credits" to points,
        "platform" to "mobile"
    )
}
