/*
 * Holds favorites grouped as instructors, classes and studios, plus an optional email and an error
 * flag.
 */
package app.performance

import favorites.FavoriteItem

data class FavoritesViewState(
        val instructors: List<FavoriteItem> = emptyList(),
        val classes: List<FavoriteItem> = emptyList(),
        val studios: List<FavoriteItem> = emptyList(),
        val email: String? = null,
        val isError: Boolean = false
) {
    /**
     * True only when all three lists are empty; email and isError play no part.
     */
    val isEmpty: Boolean
        get() = instructors.isEmpty() && classes.isEmpty() && studios.isEmpty()

    override fun toString(): String =
            "ViewState(instructors=$instructors, classes=$classes, studios=$studios, email=$email, isError=$isError)"
}
