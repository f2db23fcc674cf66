package favorites

import app.mapping.Favorite

/**
 * A favourite as the manage favourites screen lists it; type is "INSTRUCTOR", "CLASS_CATEGORY" or
 * "STUDIO", as the favourite is stored.
 */
data class FavoriteItem(val id: String, val name: String, val type: String)

fun Favorite.toFavoriteItem(): FavoriteItem = FavoriteItem(id, name, type)
