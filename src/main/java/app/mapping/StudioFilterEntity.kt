package app.mapping

/**
 * Favorite / filtered Studio entity class
 *
 * Represents a Studio as a Favorite or Filtered item
 */
data class StudioFilterEntity(
    val id: String,
    val name: String,
    val lat: Double,
    val lng: Double,
    val address: String,
    val isFavorite: Boolean
)
