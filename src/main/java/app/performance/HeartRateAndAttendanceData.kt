/*
 * Pairs one heart-rate stats response with the list of bookings used as attendance data.
 */
package app.performance

import com.cyvator.api.entities.HeartRateStatsResponse
import com.cyvator.core.booking.entities.BookingDto

data class HeartRateAndAttendanceData(
    val heartRateStatsResponse: HeartRateStatsResponse,
    val attendanceData: List<BookingDto>
)
