package app.inject

/**
 * States to publish to the View
 */
enum class ViewState {
    /**
     * The list of phases a screen can report to its view.
     */
    LOADING, ERROR, DATA, EMPTY
}
