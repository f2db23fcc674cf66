package app.signup

import com.cyvator.core.AppBaseCallbacks

/**
 * Adds only a back action to the shared base callbacks.
 */
interface SignupNavigator : AppBaseCallbacks {

    fun onNavigateBack()

    /**
     * Called when the form's next step is asked for; screens add their own step after this.
     */
    fun onNextPressed() {}
}
