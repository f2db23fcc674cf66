package player

/**
 * What the download screen's layout calls back: its close image goes back, its button opens the
 * website.
 */
interface PlayerControl {
    fun navigateBack()

    fun openWebsite()
}
