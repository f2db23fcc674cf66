/*
 * Sealed set of studio actions: three carry no data, and SignInClick carries a StudioDto.
 */
package app.performance

import com.cyvator.core.studio.StudioDto

sealed class StudioAction {
    object Close : StudioAction()
    object Refresh : StudioAction()
    object Retry : StudioAction()
    data class SignInClick(val studioDto: StudioDto) : StudioAction()
}
