package com.cyvator.account

/**
 * Function reference to [PerformanceActivityFragment.onViewPerformanceHistory] bound to [receiver].
 */
internal class ViewHistoryReference(private val receiver: Any?) : () -> Unit {
    /**
     * The receiver must be a PerformanceActivityFragment, or invoking throws ClassCastException.
     */
    override fun invoke() = navigateToHistory()

    fun navigateToHistory() {
        (receiver as PerformanceActivityFragment).onViewPerformanceHistory()
    }
}
