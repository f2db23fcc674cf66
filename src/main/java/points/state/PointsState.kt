/*
 * Defines the points screen's rows as a closed set of module types, each with its own id and load
 * state. HeaderModule holds the banner, summary, status and progress toward the next tier;
 * JoinModule holds membership text that defaults to empty. EarnPointsModule has no defaults, so
 * every field must be given. Each module's state is a new property and does not override the base
 * class's private state.
 */
package points.state

import app.inject.ViewState
import com.cyvator.api.entities.response.FendeTraDataStatus
import com.cyvator.api.entities.response.FendeTraDataSummary

sealed class PointsState {
    open val id: Long = 0
    private val state: ViewState = ViewState.LOADING

    data class HeaderModule(
        override val id: Long = 0,
        val state: ViewState = ViewState.LOADING,
        val banner: String,
        val summary: FendeTraDataSummary?,
        val status: FendeTraDataStatus?,
        val pointsToNextTier: String? = null,
        val nextStatusProgress: Int = 0
    ) : PointsState()

    data class JoinModule(
        override val id: Long = 0,
        val state: ViewState = ViewState.LOADING,
        val membershipTitle: String = "",
        val membershipDescription: String = ""
    ) : PointsState()

    data class EarnPointsModule(
        override val id: Long,
        val state: ViewState,
        val title: String,
        val date: String,
        val earnedPoints: String,
        val bannerImageUrl: String
    ) : PointsState()

}
