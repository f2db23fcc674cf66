package com.cyvator.core.booking.wrappers

import com.cyvator.core.booking.entities.InstructorDto
import com.cyvator.core.studio.StudioDto

/**
 * A booked class as the event that the calendar app is asked to add; times in epoch millis.
 */
data class CalendarEventDetails(
    val title: String?,
    val startTime: Long,
    val endTime: Long,
    val instructor: InstructorDto?,
    val studio: StudioDto,
)
