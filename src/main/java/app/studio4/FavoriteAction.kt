/*
 * Enumerates the two favorite-toggle actions: favoriting and unfavoriting a studio.
 */
package app.studio4

enum class FavoriteAction { FAVORITE, UNFAVORITE }
