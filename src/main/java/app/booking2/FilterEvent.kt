/*
 * Defines the closed set of actions a filter view model can receive; being sealed, a `when` over
 * them can cover every case without an else branch.
 */
package app.booking2

import com.cyvator.core.FavoriteState
import com.cyvator.core.booking.entities.FilterDto
import app.studio2.FilterCategory

sealed class FilterEvent {

    data class FilterItemFavoriteEvent(val favoriteState: FavoriteState, val item: FilterDto) : FilterEvent()

    data class ToggleFiltersVisibilityEvent(val filterCategory: FilterCategory) : FilterEvent()

    object ResetDateEvent: FilterEvent()

    data class FilterToggleEvent(
        val filter: FilterDto
    ) : FilterEvent()

    /**
     * Carries no data, so one shared instance serves every dispatch.
     */
    object ApplyFiltersEvent : FilterEvent()

    object ClearAllFiltersEvent : FilterEvent()

}
