/*
 * Maps a cancellation to a request map that holds only location_id.
 */
package app.xpass

data class XpassCancelRequestModel(
    var identifier: String = "",
    var locationId: String = ""
) {
    @Suppress("HasPlatformType")
    fun toRequestMap() = hashMapOf<String, Any>(
        "location_id" to locationId
    )
}
