/*
 * User actions on the favorites screen: removing one given favorite item, or retrying.
 */
package app.performance

import favorites.FavoriteItem

sealed class FavoritesAction {
	data class RemoveFavoriteClick(val favoriteItem: FavoriteItem) : FavoritesAction()
	object RetryClick : FavoritesAction()
}
