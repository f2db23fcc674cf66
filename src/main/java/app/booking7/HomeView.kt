package app.booking7

interface HomeView {
    fun onCreditsChanged(
        outcome: ScheduleOutcome
    )

    /**
     * Passes a subscription to the view, which then decides when it is disposed.
     */
    fun bindDisposable(subscription: tl.c_2)
}
