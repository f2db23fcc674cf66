package app.model

import com.cyvator.core.Refreshable2

/**
 * Callbacks interface for registration fragment actions.
 */
interface RegistrationCallbacks : Refreshable2 {
    /**
     * Called when the user advances from the registration screen.
     */
    fun onContinue()
    fun onCancel()
}
