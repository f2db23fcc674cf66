/*
 * Forwards a (Boolean) -> Unit call to onDurationChanged on the receiver, which must be a
 * PerformanceActivityFragment or the cast throws.
 */
package com.cyvator.account

/**
 * Function reference to [PerformanceActivityFragment.onDurationChanged] bound to [receiver].
 */
internal class DurationChangedReference(private val receiver: Any?) : (Boolean) -> Unit {
    override fun invoke(isFabVisible: Boolean) = notifyDurationChanged(isFabVisible)

    fun notifyDurationChanged(isFabVisible: Boolean) {
        (receiver as PerformanceActivityFragment).onDurationChanged(isFabVisible)
    }
}
