/*
 * Shows a Material date picker limited to optional min and max instants and reports the chosen day
 * as a Joda LocalDate. resolveSelectedMillis clamps the requested date into those bounds, and
 * showDatePicker uses the result both as the open month and as the pre-selection.
 */
package app.insets

import androidx.fragment.app.FragmentManager
import app.res.TextColorRes
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

fun showDatePicker(
    selectedDate: LocalDate,
    maxDatePicker: DateTime? = null,
    minDatePicker: DateTime? = null,
    fragmentManager: FragmentManager,
    dateSelected: (LocalDate) -> Unit
) {
    // Using one value for open-at and selection keeps the pre-selected day inside the bounds.
    val preSelectMillis = resolveSelectedMillis(selectedDate, maxDatePicker, minDatePicker)
    val constraintsBuilder = CalendarConstraints.Builder().apply {
        setOpenAt(preSelectMillis)
        maxDatePicker?.let { setEnd(it.millis) }
        minDatePicker?.let { setStart(it.millis) }
    }.build()
    MaterialDatePicker.Builder.datePicker()
        .setCalendarConstraints(constraintsBuilder)
        .setTheme(TextColorRes.datePickerTheme)
        .setSelection(preSelectMillis)
        .build().apply {
            // The picker reports UTC-midnight millis, so formatting them as yyyy-MM-dd in UTC
            // stops the day from shifting in the device zone before it is parsed back.
            addOnPositiveButtonClickListener { date ->
                LocalDate.parse(
                    SimpleDateFormat(
                        "yyyy-MM-dd", Locale.US
                    ).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }.format(date)
                ).run(dateSelected)
            }
            show(fragmentManager, "Datepicker")
        }
}

fun resolveSelectedMillis(
    selectedDate: LocalDate,
    maxDatePicker: DateTime?,
    minDatePicker: DateTime?
): Long {
    val maxDate = maxDatePicker?.toLocalDate()
    val minDate = minDatePicker?.toLocalDate()

    return when {
        // This clamps to the bound's exact instant, not its start of day. For example, with a min
        // of 10:00 UTC on the 5th and a selection on the 3rd, the result is the 10:00 millis.
        minDatePicker != null && selectedDate.isBefore(minDate) -> minDatePicker.millis

        maxDatePicker != null && selectedDate.isAfter(maxDate) -> maxDatePicker.millis

        else -> selectedDate.toDateTimeAtStartOfDay(DateTimeZone.UTC).millis
    }
}
