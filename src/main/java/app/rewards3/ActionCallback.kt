package app.rewards3

/**
 * Listener of the points tabs: the tab pager's button, the join action, "show more" and the info
 * button.
 */
interface ActionCallback {

    fun c()

    fun onJoinAction()

    fun showMore()

    fun showInfo()
}
