package app.appdownload

/** The app-download screen keeps no state: what it shows comes from the studio it is opened with. */
object AppDownloadState
