/*
 * Pairs a date with its own Selection; the long and short display strings are reformatted from the
 * date on each read.
 */
package app.xpass.models

import app.extensions.formatLongDate
import app.extensions.formatShortDate
import waiver.Selection
import java.util.Date

class DateEntry(
    val date:Date
) {
    val selection = Selection()

    val displayDate get() = date.formatLongDate()
    val shortDate get() = date.formatShortDate()
}
