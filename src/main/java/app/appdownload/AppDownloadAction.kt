package app.appdownload

/** What the member does on the app-download screen: open the store, or leave for the app's menu. */
sealed class AppDownloadAction {
    object OpenStore : AppDownloadAction()
    object Dismiss : AppDownloadAction()
    object Cancel : AppDownloadAction()
}
