package app.extensions

import androidx.core.text.HtmlCompat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The text with any HTML markup and entities resolved to plain characters. */
fun String.toPlainText(): String = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()

/** "Mon, Mar 4": the day that a schedule shows. */
fun Date.formatDisplayDate(): String = SimpleDateFormat("EEE, MMM d", Locale.US).format(this)

/** "Monday, March 4". */
fun Date.formatLongDate(): String = SimpleDateFormat("EEEE, MMMM d", Locale.US).format(this)

/** "Mon 4". */
fun Date.formatShortDate(): String = SimpleDateFormat("EEE d", Locale.US).format(this)

/** The date in the given pattern, in the device's time zone. */
fun formatDate(date: Date, format: String): String = date.formatDate(format, Locale.US, TimeZone.getDefault())
