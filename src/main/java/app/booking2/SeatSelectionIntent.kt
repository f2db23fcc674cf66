/*
 * Defines the actions fed into seat selection as intents. Cancel and Dismiss carry no data.
 */
package app.booking2

import com.cyvator.core.booking.entities.SpotSelectionDto

sealed class SeatSelectionIntent {
    /**
     * Both fields are nullable, so Init may arrive without spot data or a class id.
     */
    data class Init(val data: SpotSelectionDto?, val classId: String?) : SeatSelectionIntent()

    data class SeatSelected(val selectedSeatId : String) : SeatSelectionIntent()

    object Cancel : SeatSelectionIntent()

    object Dismiss : SeatSelectionIntent()
}
