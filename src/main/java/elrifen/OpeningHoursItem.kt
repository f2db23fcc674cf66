/*
 * Renders a studio's weekly opening hours as one text block, grouping consecutive days with equal
 * hours into a "first - last" range. bindViewHolder walks the timings once. It appends the text
 * and records the character range of every hours line, then gives each range a highlight color
 * span.
 */
package elrifen

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.res.ColorIds
import app.res.LayoutIds
import app.ui.adapter.BindingItem
import adapter.BindingViewHolder
import com.cyvator.api.entities.response.OpeningHours
import app.ui.binding.SpannableTextBinding2
import viewbinding.ViewHolderBindingDelegate

class OpeningHoursItem(private val hours: OpeningHours) : BindingItem<OpeningHoursItem.OpeningHoursViewHolder>() {

    override val layoutId: Int = LayoutIds.openingHours

    /**
     * Identity reuses content equality on the whole hours object, so any change in hours makes it
     * a different item.
     */
    override fun areItemsTheSame(other: BindingItem<*>): Boolean = areContentsTheSame(other)

    override fun areContentsTheSame(other: BindingItem<*>): Boolean =
        other is OpeningHoursItem && other.hours == hours

    override fun createViewHolder(view: View): OpeningHoursViewHolder =
        OpeningHoursViewHolder(view)

    override fun bindViewHolder(viewHolder: OpeningHoursViewHolder) {
        // The walk reads timingsList[0] first, so at least one timing is needed, and an empty list
        // throws.
        val timingsList = hours.timings

        // Consecutive days with the same hours are grouped into one "first - last" range
        var lastTiming = timingsList[0]
        // lastTiming is the first day of the open run, and prevTiming is the day visited just
        // before. When the hours change, the run spans lastTiming to prevTiming. For Mon 9-5, Tue
        // 9-5 and Wed 10-4, the text is "Mon - Tue" with Tue's hours, then "Wed" with its own
        // hours.
        var prevTiming = lastTiming
        val highlightIndeces = mutableListOf<Pair<Int, Int>>()

        val formattedHours = buildString {
            timingsList.forEach { timings ->
                if (lastTiming.hours != timings.hours) {
                    val currentTiming = lastTiming

                    val day = if (prevTiming == currentTiming) {
                        prevTiming.day + "\n"
                    } else {
                        "${currentTiming.day} - ${prevTiming.day}\n"
                    }
                    // Hours come from prevTiming, the run's last day, which shares the run's
                    // hours.
                    val hoursText = prevTiming.formatHours() + "\n\n"
                    val textLengthBeforeInsert = length
                    append(day)

                    // The span starts right after the day line and covers the hours text with its
                    // two newlines. With 10 characters already written and a 10-character day
                    // line, it starts at 20.
                    val highlightIndex = textLengthBeforeInsert + day.length
                    highlightIndeces.add(highlightIndex to (highlightIndex + hoursText.length))

                    append(hoursText)
                    lastTiming = timings
                }
                // The final timing always closes the open run. When that timing has just started a
                // new run, lastTiming equals it and only its own day is printed.
                if (timings == timingsList.last()) {
                    val day = if (timings == lastTiming) {
                        timings.day + "\n"
                    } else {
                        "${lastTiming.day} - ${timings.day}\n"
                    }
                    val hoursText = timings.formatHours() + "\n\n"
                    val textLengthBeforeInsert = length
                    append(day)

                    val highlightIndex = (textLengthBeforeInsert + day.length)
                    highlightIndeces.add(highlightIndex to (highlightIndex + hoursText.length))

                    append(hoursText)
                }
                prevTiming = timings
            }
        }

        // Set highlight span for text
        val spannable = SpannableString(formattedHours)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at either end
        // of a range.
        highlightIndeces.forEach { highlight ->
            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        viewHolder.itemView.context,
                        ColorIds.highlight
                    )
                ),
                highlight.first,
                highlight.second,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        viewHolder.itemBinding.setSpannableText(spannable)
    }

    class OpeningHoursViewHolder(view: View) : BindingViewHolder(view) {
        val itemBinding by ViewHolderBindingDelegate<SpannableTextBinding2>(view)
    }
}
