package com.cyvator.fendetra.reward

import android.os.Bundle
import androidx.navigation.NavDirections
import com.cyvator.R

/**
 * Factory to create [NavDirections] objects to display the alert fragment.
 */
class DisplayAlertFactory {

    companion object {

        /**
         * Build the [NavDirections] that display the class points alert.
         *
         * @param title the title of the alert.
         * @param message the message of the alert.
         */
        fun create(title: String, message: String): NavDirections {
            return DisplayFendeTraAlert(title, message)
        }
    }

    /**
     * Arguments for getting the alert dialog.
     */
    private data class DisplayFendeTraAlert(
        private val title: String,
        private val message: String
    ) : NavDirections {

        /**
         * This action id must exist in the navigation graph that is current when the alert is
         * navigated.
         */
        override val actionId = R.id.displayFendeTraAlert

        override val arguments: Bundle
            get() = Bundle().apply {
                // The keys title and message must match the argument names the alert destination
                // reads.
                putString("title", title)
                putString("message", message)
            }
    }
}
