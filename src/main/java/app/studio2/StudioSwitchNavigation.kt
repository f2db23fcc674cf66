/*
 * Converts a StudioSwitchDto into NavigationParams, passing its booking flag, target studio and
 * class id through unchanged and always setting the destination to PREVIOUS.
 */
package app.studio2

import com.cyvator.core.auth.AuthFlowDestination
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.booking.entities.StudioSwitchDto

fun StudioSwitchDto.toNavigationParams() =
        NavigationParams(
                isBookingFlow,
                targetStudio,
                classId,
                destination = AuthFlowDestination.PREVIOUS
        )
