package com.cyvator.core.booking.wrappers

import android.os.Parcelable
import com.cyvator.core.booking.entities.InstructorDto
import com.cyvator.core.studio.StudioDto
import kotlinx.parcelize.Parcelize

/**
 * A booked class as the event that the calendar app is asked to add; times in epoch millis.
 */
@Parcelize
data class CalendarEventDetails(
    val title: String?,
    val startTime: Long,
    val endTime: Long,
    val instructor: InstructorDto?,
    val studio: StudioDto,
) : Parcelable
