package app.mapping

/**
 * A favourite the member marked (a studio, an instructor...), cached in the favorites table; type
 * tells which kind, e.g. "STUDIO".
 */
data class Favorite(
    val id: String,
    val name: String,
    val type: String
)
