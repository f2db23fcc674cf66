/*
 * Holds the immutable state a schedule screen renders: loading, refresh, error and empty flags,
 * bookings grouped by day, favorites, and the selected day and visible month.
 */
package app.booking.schedule

import com.cyvator.core.booking.entities.BookingDto
import java.time.LocalDate
import java.time.YearMonth

/**
 * selectedDay and currentlyVisibleMonth read the clock whenever an instance is built without them.
 */
data class ScheduleViewState(
    val isGuestMode: Boolean = false,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isError: Boolean = false,
    val isEmpty: Boolean = false,
    val schedule: Map<LocalDate, List<BookingDto>>? = null,
    val favoriteClasses: List<String> = emptyList(),
    val seenPullRefreshHint: Boolean = false,
    val selectedDay: LocalDate = LocalDate.now(),
    val currentlyVisibleMonth: YearMonth = getCurrentYearMonth("ScheduleContract",),
    val selectedDaySchedule: List<BookingDto>? = null,
)
