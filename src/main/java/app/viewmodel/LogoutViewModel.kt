/*
 * Logs the user out when an Effect arrives. The Rx logout call and the coroutine refresh of the
 * Syncable start together, with no ordering between them. Only a completed logout emits the LOGIN
 * navigation; a logout error is only logged and emits no navigation.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.booking3.AuthService
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.extensions3.observeOnCompletable
import app.inject.NavigationAction
import app.main.Syncable
import app.performance.BookingsViewModel
import app.performance.Effect
import kotlinx.coroutines.launch

class LogoutViewModel(schedulersProvider: SchedulersProvider, private val authService: AuthService, private val backendManager: Syncable) : BookingsViewModel(schedulersProvider) {
    companion object {
        const val TAG = "LogoutViewModel"
    }

    /**
     * The event is not inspected, so every Effect triggers both calls.
     */
    override fun handleEvent(event: Effect) {
        logout()
        logoutXpassUser()
    }

    private fun logout() {
        addDisposable(authService.logout().observeOnCompletable(schedulers).subscribe({
            navigateToLogin()
        }, LogoutErrorHandler::logError))
    }

    private fun navigateToLogin() {
        emitAction(NavigationAction.Navigate2("LOGIN"))
    }

    private fun logoutXpassUser() {
        viewModelScope.launch {
            backendManager.refresh()
        }
    }

    private object LogoutErrorHandler {
        fun logError(e: Throwable) {
            logErrorWithCause(TAG, e, "Error on logout")
        }
    }
}
