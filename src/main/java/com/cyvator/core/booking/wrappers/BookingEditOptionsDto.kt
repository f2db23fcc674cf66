package com.cyvator.core.booking.wrappers

import android.os.Parcelable
import com.cyvator.core.entities.ParcelableDateTime
import kotlinx.parcelize.Parcelize

/**
 * What the booking edit sheet acts on: whether the class has spots, the studio and the class (for
 * a session, its instructor), the calendar event it can add, and a session's duration and start.
 */
@Parcelize
data class BookingEditOptionsDto(
    val isSpot: Boolean,
    val studioId: String,
    val classId: String,
    val event: CalendarEventDetails,
    val duration: String?,
    val startTime: ParcelableDateTime?,
) : Parcelable
