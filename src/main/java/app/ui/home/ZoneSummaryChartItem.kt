/*
 * Draws a pie chart from a map of labels to durations in seconds and builds its own legend from
 * views. Binding builds the chart data first, because each legend row takes its color from that
 * data by index. It then clears and refills the legend and configures the chart. Map iteration
 * order drives both the chart entries and the legend rows, so row i matches slice i.
 */
package app.ui.home

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import app.insets.setTextAppearanceCompat
import com.cyvator.R
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import org.joda.time.Period
import org.joda.time.PeriodType
import org.joda.time.format.PeriodFormatterBuilder
import app.ui.adapter.BindingItem
import java.util.concurrent.TimeUnit

class ZoneSummaryChartItem(private val summaryData: Map<String, Int>) :
        BindingItem<ZoneSummaryViewHolder>() {

    override val layoutId: Int = R.layout.item_zone_summary_chart


    private fun createPieChartData(context: Context): PieData {

        // Each map value becomes a slice value and its key the slice label; label text stays off
        // the chart because entry labels are disabled at bind time.
        val chartEntries = ArrayList<PieEntry>(summaryData.size)
        summaryData.forEach { chartEntries.add(PieEntry(it.value.toFloat(), it.key)) }

        val dataSet = PieDataSet(chartEntries, "")
        dataSet.F0(10f)

        // Slice colors come from the pieColors resource array, in entry order.
        val colors = context.resources.getIntArray(R.array.pieColors)
        dataSet.x0(colors.toList())

        val data = PieData(dataSet)
        data.u(false)
        data.v(false)

        return data
    }

    /**
     * A row pairs a colored label showing the key with the formatted duration, and adds the same
     * vertical padding above and below.
     */
    private fun createLegendRow(context: Context, entry: Map.Entry<String, Int>, @ColorInt color: Int): View {

        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL

        row.addView(createLegendLabel(context, entry.key, color))
        row.addView(createDurationLabel(context, entry.value))

        val legendRowPadding = (row.resources.getDimension(R.dimen.legendRowPadding)).toInt()
        row.setPadding(row.paddingLeft, legendRowPadding, row.paddingRight, legendRowPadding)

        return row
    }

    private fun createLegendLabel(context: Context, text: String, @ColorInt color: Int): View {

        val label = TextView(context)

        // Width and height are both set to the swatch size, so the key text sits centered in a
        // colored square.
        val legendSwatchSize = (label.resources.getDimension(R.dimen.legendSwatchSize)).toInt()

        label.text = text
        label.width = legendSwatchSize
        label.height = legendSwatchSize
        label.gravity = Gravity.CENTER
        label.setTextColor(Color.WHITE)
        label.setBackgroundColor(color)

        return label
    }

    private fun createDurationLabel(context: Context, duration: Int): View {

        val label = TextView(context)

        // Prints minutes and seconds with at least two digits each, joined by a colon.
        val formatter = PeriodFormatterBuilder()
                .printZeroAlways()
                .minimumPrintedDigits(2)
                .appendMinutes()
                .appendSeparator(":")
                .appendSeconds()
                .toFormatter()

        // The duration is given in seconds
        val period = Period(TimeUnit.SECONDS.toMillis(duration.toLong()), PeriodType.time().withHoursRemoved())
        // Hours are removed from the period type, so minutes carry past 59: 125 seconds prints as
        // 02:05 and 3725 seconds as 62:05.
        label.text = period.toString(formatter)

        label.setTextAppearanceCompat(R.style.durationText)

        // Only the start padding is replaced, which leaves space between the swatch and the time.
        val timeTextLeft = ((label.resources.getDimension(R.dimen.smallPadding)).toInt())
        label.setPaddingRelative(timeTextLeft, label.paddingTop, label.paddingEnd, label.paddingBottom)

        return label
    }

    override fun createViewHolder(view: View): ZoneSummaryViewHolder = ZoneSummaryViewHolder(view)

    override fun bindViewHolder(viewHolder: ZoneSummaryViewHolder) {

        val binding = viewHolder.itemBinding
        val context = binding.root.context

        val data = createPieChartData(context)

        // Clearing first keeps a rebound holder from piling up legend rows from earlier binds.
        binding.legend.removeAllViews()
        summaryData.entries.forEachIndexed { i, entry -> binding.legend.addView(createLegendRow(binding.root.context, entry, data.colors[i])) }

        with(binding.chart) {
            setData(data)
            setRotationEnabled(false)
            setDrawEntryLabels(false)
            getLegend().g(false)
            getDescription().setText("")
            setHighlightPerTapEnabled(false)
            o(null)
            invalidate()
            setTransparentCircleAlpha(1)
        }
    }


    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean = newItem is ZoneSummaryChartItem &&
            newItem.summaryData == summaryData

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean = newItem is ZoneSummaryChartItem
}
