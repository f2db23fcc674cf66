package calendar

import adapter.ItemAdapter
import androidx.viewpager2.widget.ViewPager2
import app.booking.mapping.DatePickerCell
import app.schedule.items.DatePickerWeekItem
import org.joda.time.LocalDate
import org.joda.time.Weeks

/**
 * The class schedule's week picker: one page a week for the 52 weeks from today, each page the
 * week's days. Picking a day (and, at the start, the initial date) hands on the date and its week
 * index, counted in whole weeks from today.
 */
class WeekScroller(
    private val pager: ViewPager2,
    private val onDateSelected: (LocalDate, Int) -> Unit,
    initialDate: LocalDate
) {
    private val startDate = LocalDate()
    private val adapter = ItemAdapter()

    init {
        pager.adapter = adapter
        select(initialDate)
        pager.setCurrentItem(weekOf(initialDate), false)
    }

    /** Scrolls to the given week's page after the delay. */
    fun scrollTo(week: Int, delayMillis: Long) {
        pager.postDelayed({ pager.setCurrentItem(week, true) }, delayMillis)
    }

    private fun weekOf(date: LocalDate) = Weeks.weeksBetween(startDate, date).weeks

    private fun select(date: LocalDate) {
        adapter.setItems((0 until WEEKS).map { week ->
            val days = (0 until 7).map { DatePickerCell(startDate.plusWeeks(week).plusDays(it)) }
            DatePickerWeekItem(days, date) { select(it) }
        })
        onDateSelected(date, weekOf(date))
    }

    private companion object {
        const val WEEKS = 52
    }
}
