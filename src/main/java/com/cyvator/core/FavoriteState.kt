/*
 * Holds one item's favorite status and whether a toggle request is running.
 */
package com.cyvator.core

data class FavoriteState(
        val id: String = "",
        val name: String = "",
        val isFavorite: Boolean = false,
        val isRequestInProgress: Boolean = false
)
