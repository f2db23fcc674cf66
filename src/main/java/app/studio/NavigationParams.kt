/*
 * Builds navigation parameters from a session class, so the auth flow returns to the previous
 * destination with that class's id and studio.
 */
package app.studio

import com.cyvator.core.auth.AuthFlowDestination
import com.cyvator.core.auth.NavigationParams
import app.studio2.SessionClassDto
import app.studio.detail.toStudioDto

fun SessionClassDto.toNavigationParams(): NavigationParams {
    return NavigationParams(
        true,
        studio = studio.toStudioDto(),
        classId = id,
        destination = AuthFlowDestination.PREVIOUS
    )
}
