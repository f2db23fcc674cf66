/*
 * Holds an immutable snapshot of the seat selection screen. Every field has a default, so
 * SeatSelectionState() gives the empty starting state that the view model uses.
 */
package app.booking2

import com.cyvator.core.booking.entities.SpotSelectionDto

data class SeatSelectionState(
    val isLoading: Boolean = false,
    val isLoadingBanner: Boolean = false,
    val data: SpotSelectionDto? = null,
    val selectedSeatId: String? = null,
    val selectedSeatLabel: String? = null,
    val studioName: String = "",
    val isError: Boolean = false,
    val email: String? = null
)
