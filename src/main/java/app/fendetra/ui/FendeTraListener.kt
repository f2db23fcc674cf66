package app.fendetra.ui

/**
 * Header actions, forwarded by FendeTraStatusDelegate to an optional listener.
 */
interface FendeTraListener {
    fun onDismiss()
    fun onShowMore()
    fun onInfoClick()
    fun onRefresh()
}
