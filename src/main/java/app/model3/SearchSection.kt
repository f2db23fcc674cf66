package app.model3

/**
 * The list of available search tabs in the app.
 *
 * STUDIOS: Search for studios.
 * CLASSES: Search for classes.
 * FAVORITES: Favorites.
 * SERVICES: Search for services.
 */
enum class SearchSection { STUDIOS, CLASSES, FAVORITES, SERVICES }
