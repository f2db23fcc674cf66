/*
 * Immutable state of the class detail screen; because every field has a default, ViewState() is
 * the initial state the view model is built with.
 */
package classdetail

import com.cyvator.api.entities.response.Booking
import com.cyvator.api.entities.response.ScheduleEntry
import com.cyvator.core.FavoriteState
import com.cyvator.core.classes.entities.ClassDetailDto
import com.cyvator.core.rating.InstructorReviewDataModel

/**
 * Nullable fields default to null, both favorite states to a fresh FavoriteState, flags to false
 * and footerState to Default, so readers must handle each null.
 */
data class ViewState(
    val classDetails: ClassDetailDto? = null,
    val booking: Booking? = null,
    val studioFavoriteState: FavoriteState = FavoriteState(),
    val instructorFavoriteState: FavoriteState = FavoriteState(),
    val isLoading: Boolean = false,
    val footerState: FooterState = FooterState.Default,
    val errorMessage: String? = null,
    val scheduleEntry: ScheduleEntry? = null,
    val isLoggedIn: Boolean = false,
    val showDateAboveTime: Boolean = false,
    val instructorReviewDataModel: InstructorReviewDataModel? = null
)
