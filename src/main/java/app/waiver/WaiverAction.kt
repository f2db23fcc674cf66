package app.waiver

import com.cyvator.core.cache.UserProfileDto
import com.cyvator.core.studio.StudioDto

/**
 * What the health check waiver screen sends its view model: the studio and member it was opened
 * for, the member's confirmation and a retry.
 */
sealed class WaiverAction {
    data class LoadStudio(val studio: StudioDto) : WaiverAction()
    data class LoadProfile(val profile: UserProfileDto) : WaiverAction()
    object NavigateBack : WaiverAction()
    object Refresh : WaiverAction()
}
