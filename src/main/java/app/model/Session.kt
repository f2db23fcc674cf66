package app.model

import com.cyvator.core.AppBaseCallbacks

/**
 * Screens that can show a loading state and an error state.
 */
interface Session : AppBaseCallbacks {
    fun showLoading()
    fun showError()
}
