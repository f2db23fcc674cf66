package app.booking.filters

import com.cyvator.core.booking.entities.FilterDto

/**
 * Holder class for filter states
 */
class FilterState {
    /**
     * Filters the user has picked; as a set, picking the same filter twice keeps one entry.
     */
    val selectedFilters = mutableSetOf<FilterDto>()
    /**
     * All filters available to choose from, replaced as a whole list.
     */
    var filterList: List<FilterDto> = ArrayList()
}
