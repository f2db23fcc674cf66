/*
 * Builds the navigation directions for the studio filter screen, carrying a single flag that tells
 * the destination whether it was opened from the studio-filter flow.
 */
package com.cyvator.booking

import android.os.Bundle
import app.res.ResourceIds
import androidx.navigation.NavDirections

class StudioFilterDisplays {
    companion object {
        fun createDisplayStudios(isStudioFilterFlow: Boolean): NavDirections {
            return DisplayStudios(isStudioFilterFlow)
        }
    }

    private data class DisplayStudios(
        val isStudioFilterFlow: Boolean = false
    ) : NavDirections {
        private val displayType: Int = ResourceIds.studioFilterScreen

        // Arguments handed to the destination.
        override val arguments: Bundle get() {
            val result = Bundle()
            // The key spelling must match what the destination reads.
            result.putBoolean("isStudioFilterFlow", isStudioFilterFlow)
            return result
        }

        // Id of the screen this navigates to.
        override val actionId: Int get() {
            return displayType
        }
    }
}
