package app.splash

import app.booking3.AuthService
import app.core.utils.SchedulersProvider
import app.inject.NavigationAction
import app.viewmodel.base.AccountBaseViewModel
import app.viewmodel.base.ViewEvent
import connectivity.ConnectivityChangesProvider

/**
 * Handles the navigation post splash screen and network connection check.
 */
class ConnectivityRedirectViewModel(schedulersProvider: SchedulersProvider,
                                    private val connectivityChangesProvider: ConnectivityChangesProvider,
                                    private val authService: AuthService) : AccountBaseViewModel(schedulersProvider) {

  /**
   * Navigate to the correct location depending on if we have a signed in user or not
   */
  private fun navigateIfConnected() {
    // Without a connection nothing is emitted, so the screen stays put until another NoEvent
    // arrives and the check runs again.
    if (connectivityChangesProvider.isConnected()) {
      emitAction(NavigationAction.Navigate2(if (authService.isLoggedIn()) "home" else "auth"))
    }
  }

  /**
   * Any event other than NoEvent is ignored; only NoEvent triggers the connectivity check and
   * redirect.
   */
  override fun handleEvent(event: ViewEvent) {
    if (event is ViewEvent.NoEvent) {
      navigateIfConnected()
    }
  }
}
