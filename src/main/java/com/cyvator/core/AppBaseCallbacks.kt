package com.cyvator.core

/**
 * Adds a background notification to Refreshable.
 */
interface AppBaseCallbacks : Refreshable {

    /**
     * Called when the app goes to the background.
     */
    fun onBackground()

}
