/*
 * Closed set of inputs for the studio detail view model, where requests that carry no data are
 * singleton objects.
 */
package app.studio.detail

import com.cyvator.core.studio.StudioDto

// Events
sealed class ElriFenEvent {
    /**
     * Both flags default to false, so a plain fetch needs only the studio id.
     */
    data class FetchStudioDetails(val studioId: String, val isLoginFlow: Boolean = false, val isRegistered: Boolean = false) : ElriFenEvent()
    data class InstructorDetailNavigation(val instructorId: String) : ElriFenEvent()
    data class PresaleBannerCtaClick(val studio: StudioDto) : ElriFenEvent()
    object RetryRequest : ElriFenEvent()
    object CloseRequest : ElriFenEvent()
}
