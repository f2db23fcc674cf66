package com.cyvator

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Directions of the main graph's global actions that the sheets take, grouped under the graph
 * (application) that holds them.
 */
object BookingNavigationDirections {
    object application {
        /** Back to sign-in (the email check that starts it) after the member logs out. */
        fun actionGlobalLogin(): NavDirections = ActionOnlyNavDirections(R.id.displayEmailCheck)
    }
}
