package com.cyvator.core

/**
 * Adds a background notification to Refreshable.
 */
interface AppBaseCallbacks : Refreshable {

    /**
     * Called when the app goes to the background.
     */
    fun onBackground() {}

    /**
     * Called from an error state's retry button; reloads like onRefresh unless the screen retries
     * otherwise.
     */
    fun onRetry() = onRefresh()

    /**
     * Called from the screen's main action button; screens without one leave it empty.
     */
    fun onActionClicked() {}

    /**
     * Called from the app bar's subtitle; screens without a subtitle action leave it empty.
     */
    fun onSubtitleClick() {}

}
