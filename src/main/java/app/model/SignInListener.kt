package app.model

import com.cyvator.core.AppBaseCallbacks

/**
 * Adds hiding the loading state and the studio picker request to the core callbacks.
 */
interface SignInListener : AppBaseCallbacks {
    fun hideLoading() {}

    /**
     * Called when the studio field or its cancel button is clicked.
     */
    fun onStudioSelectionNeeded()
}
