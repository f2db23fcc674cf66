/*
 * Builds a title and a dot-separated subtitle for a performance stats entry, using the DTO given
 * at construction.
 */
package app.model4

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.media.ValidationMessage
import com.cyvator.R
import performance.PerformanceStatsDto

class EventInfoViewModel(private val data: PerformanceStatsDto) : BaseObservable() {
    @get:Bindable
    val title: ValidationMessage
        get() = if (data.className.isNullOrEmpty()) {
            ValidationMessage.formatted(
                "%s %s",
                ValidationMessage.Res(R.string.market_listing_header),
                ValidationMessage.Res(R.string.performance_header)
            )
        } else {
            ValidationMessage.Str(data.className!!)
        }

    @get:Bindable
    val dateRangeText: String
        get() {
            // Each present part is followed by " • ", so instructor A, studio B and a start time
            // give "A • B • " followed by the formatted date.
            val text = StringBuilder()
            data.instructor?.let { text.append("$it • ") }
            data.studio?.let { text.append("$it • ") }
            // A missing start time adds nothing after any instructor or studio
            // parts.
            data.lastSessionStartsAt?.let { text.append(it.toString("MMM d ''YY")) }
            return text.toString()
        }
}
