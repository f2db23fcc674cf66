/*
 * Callback interface a home model uses to pass credit outcomes to the screen and to hand over
 * subscriptions for disposal.
 */
package app.booking7

import io.reactivex.rxjava3.disposables.Disposable

interface HomeView {
    fun onCreditsChanged(
        outcome: ScheduleOutcome
    )

    fun bindDisposable(subscription: Disposable)
}
