package app.booking.filters

import org.joda.time.LocalDate

// Forwards schedule load requests to the view model
class LoadScheduleFunction(private val viewModel: ClassesScheduleViewModel) : (LocalDate, Boolean) -> Unit {
    /**
     * Passes the refresh flag through unchanged so the view model decides its loading behaviour.
     */
    override fun invoke(date: LocalDate, refresh: Boolean) {
        viewModel.loadSchedule(date, refresh)
    }
}
