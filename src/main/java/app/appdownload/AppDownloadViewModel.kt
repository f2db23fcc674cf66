package app.appdownload

import app.core.utils.SchedulersProvider
import app.inject.BaseViewModel
import app.inject.NavigationAction

/**
 * The app-download screen's view model: opening the store routes to the studio's Play Store page,
 * dismissing or cancelling to the app's menu (the screen's own route names).
 */
class AppDownloadViewModel(schedulersProvider: SchedulersProvider) :
    BaseViewModel<AppDownloadState, AppDownloadAction>(AppDownloadState, schedulersProvider) {

    override fun handleEvent(event: AppDownloadAction) {
        emitAction(
            NavigationAction.Navigate(
                when (event) {
                    AppDownloadAction.OpenStore -> "play_store"
                    AppDownloadAction.Dismiss, AppDownloadAction.Cancel -> "menu_screen"
                }
            )
        )
    }
}
