package app.model

import com.cyvator.core.AppBaseCallbacks

/**
 * Adds only hiding the loading state to the core callbacks.
 */
interface SignInListener : AppBaseCallbacks {
    fun hideLoading()
}
