package app.studio2

/**
 * The studio a member signed in at, as the preference store keeps it.
 */
data class LoggedInLocation(
    val locationId: String,
    val locationName: String?
)
