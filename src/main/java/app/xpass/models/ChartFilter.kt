package app.xpass.models

import android.text.format.DateUtils
import app.model3.SortKey
import app.res.BookingHours
import app.xpass.ClassSearchRequest
import java.util.Date

/**
 * selectedValues is untyped, so readers must know the element type that goes with the mode.
 */
class ChartFilter(
    val mode:SortKey = SortKey.POINTS,
    val selectedValues:List<Any> = listOf()
) {
    /**
     * Returns exactly two floats: a start hour and an end hour.
     */
    companion object {
        // Start and end of the hour range; today starts from the request's own start hour
        fun bucketValues(date:Date)
            = listOf(
                if (DateUtils.isToday(date.time)) ClassSearchRequest.defaultStartHour().toFloat()
                else BookingHours.earliestHour.toFloat(),
                BookingHours.latestHour.toFloat()
            )
    }
}
