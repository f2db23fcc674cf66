/*
 * Events handled by StudioJoinViewModel. Init may carry a null studio, StudioSelected always
 * carries one, and SubmitCode carries the entered code text.
 */
package app.rewards2

import com.cyvator.core.studio.StudioDto

sealed class StudioJoinEvent {
    object Load : StudioJoinEvent()
    data class Init(val studio: StudioDto?) : StudioJoinEvent()
    object Back : StudioJoinEvent()
    object Retry : StudioJoinEvent()
    data class StudioSelected(val studio: StudioDto) : StudioJoinEvent()
    data class SubmitCode(val optCode: String) : StudioJoinEvent()
}
