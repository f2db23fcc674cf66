package app.signup

import com.cyvator.core.AppBaseCallbacks

/**
 * Adds only a back action to the shared base callbacks.
 */
interface SignupNavigator : AppBaseCallbacks {

    fun onNavigateBack()
}
