/*
 * Helpers that work on the device calendar through the CalendarContract content provider. One
 * reads the highest event id, and the other removes the calendar events that match a class by
 * title and by exact start and end time. Each queries through the given resolver and closes its
 * cursor once it has read it.
 */
package com.cyvator.core

import android.content.ContentResolver
import android.content.ContentUris
import android.database.Cursor
import android.provider.CalendarContract
import androidx.fragment.app.FragmentActivity
import com.cyvator.core.classes.entities.ClassDetailDto

/**
 * Projection that asks the provider for a single aggregate column, aliased max_id so the column
 * can be looked up by name.
 */
private val maxIdProjection = arrayOf("MAX(" + CalendarContract.Events._ID + ") as max_id")

/**
 * Returns the largest Events._ID, or null when the query gives no cursor.
 */
fun getMaxEventId(activity: FragmentActivity): Long? {
    val maxIdCursor = activity.contentResolver.query(
        CalendarContract.Events.CONTENT_URI,
        maxIdProjection, null, null,
        CalendarContract.Events._ID
    )
    maxIdCursor?.let {
        it.moveToFirst()
        val maxVal = it.getLong(it.getColumnIndex("max_id"))
        it.close()
        return maxVal

    }

    return null
}

fun deleteMatchingEvents(contentResolver: ContentResolver, data: ClassDetailDto) {
    var calendarCursor: Cursor? = null

    val projection =
        arrayOf(
            CalendarContract.Instances.EVENT_ID,
            CalendarContract.Instances.TITLE,
            CalendarContract.Instances.DTSTART,
            CalendarContract.Instances.DTEND,
            CalendarContract.Instances.DESCRIPTION
        )
    val selection: String ="${CalendarContract.Instances.TITLE} = ?"

    val selectionArgs = arrayOf(data.name)

    // Both times are epoch milliseconds, and the Instances URI takes the range as two appended
    // segments, start then end.
    val dtStart = data.startsAt.toDateTime().millis
    val dtEnd = data.endsAt.toDateTime().millis
    val uri = CalendarContract.Instances.CONTENT_URI.buildUpon();
    ContentUris.appendId(uri,dtStart)
    ContentUris.appendId(uri,dtEnd)
    calendarCursor = contentResolver.query(
        uri.build(), projection, selection, selectionArgs,null
    )
    if (calendarCursor != null) {
        if (calendarCursor.moveToFirst()) {
            do {

                val calendarStart= calendarCursor.getString(
                    calendarCursor
                        .getColumnIndex(CalendarContract.Instances.DTSTART)
                )

                val calendarEnd= calendarCursor.getString(
                    calendarCursor
                        .getColumnIndex(CalendarContract.Instances.DTEND)
                )

                val title = calendarCursor.getString(
                    calendarCursor
                        .getColumnIndex(CalendarContract.Instances.TITLE)
                )

                val id = calendarCursor.getLong(
                    calendarCursor
                        .getColumnIndex(CalendarContract.Instances.EVENT_ID)
                )

                // The query returns instances that overlap the range, so each row is checked again
                // for an exact match. DTSTART and DTEND are read as text and compared with the
                // millis printed as strings, so 1700000000000 matches "1700000000000".
                if(title == data.name && calendarStart==dtStart.toString() && calendarEnd==dtEnd.toString()) {

                    // The delete goes to the Events URI by EVENT_ID, so the whole event is
                    // removed, not just this instance.
                    val eventUri =
                        ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id)
                    contentResolver.delete(eventUri, null, null)
                }

            } while (calendarCursor.moveToNext())
        }
        calendarCursor.close()
    }
}
