/*
 * Draws one metric's statistics as a bar chart row and passes bar taps back to the caller. On bind
 * it sets the label. When the holder's cached data or date differs, it rebuilds the chart through
 * configureAxes, configureChart and applyData, in that order. It then applies the selected
 * highlight, the connector divider and a value-selected listener. Duration metrics count stats per
 * week of the month; other metrics plot each stat by its day.
 */
package app.ui.home

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import app.extensions3.getWeekOfYear
import app.insets.getColorCompat
import app.insets.getButtonLabel
import app.insets.getSummary
import app.res.ColorIds
import app.res.LayoutIds
import chart.support.ChartMarkerView
import chart.support.Coordinates
import chart.support.MonthValueFormatter
import chart.support.UnitValueFormatter
import chart.support.ValueTypeFormatter
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import app.booking7.Metric
import app.booking7.PaceType
import com.cyvator.core.loadAppTypeface
import app.ui.binding.ChartBaseBinding
import com.cyvator.widget.chart.PerformanceBarChart
import app.ui.adapter.BindingItem
import org.joda.time.DateTime
import performance.StatChartDataSet

/**
 * selected is shown after each bind; the connector flags decide whether and where the divider
 * follows the marker.
 */
class PerformanceChartItem2(
    private val data: StatChartDataSet,
    private val date: DateTime?,
    private val selected: Highlight?,
    private val connectorEnabled: Boolean,
    private val connectorAbove: Boolean,
    private val connectorBelow: Boolean,
    private val onValueSelected: (Highlight?) -> Unit) : BindingItem<PerformanceChartViewHolder2>() {

    override val layoutId: Int = LayoutIds.item_chart

    /**
     * Duration example: stats on days 3, 5 and 20 give heights 2, 0, 1, 0, 0 for weeks 1 to 5.
     * Otherwise each stat becomes a bar at its day of month with its scaled value.
     */
    private fun PerformanceChartItem2.buildEntries(data: StatChartDataSet): List<BarEntry> {
        return if (isPaceStat()) {
            // One bar per week (1 to 5) holding the number of stats in that week.
            val group =  data.stats.groupBy { (it.date.dayOfMonth - 1) / 7 + 1 }
            (1..5).map { week ->
                val stats = group[week]
                if (stats != null) BarEntry(week.toFloat(), stats.size.toFloat()) else BarEntry(week.toFloat(), 0.0f)
            }
        } else {
            data.stats.map { BarEntry(it.date.dayOfMonth.toFloat(), it.scaledValue.toFloat()) }
        }
    }

    /**
     * A MonthValueFormatter is rebuilt with the same month, giving the marker its own instance;
     * other formatters are shared.
     */
    private fun PerformanceChartItem2.copyFormatter(formatter: ValueFormatter): ValueFormatter {
        return when(formatter) {
            is MonthValueFormatter -> MonthValueFormatter(formatter.month)
            else -> formatter
        }
    }

    /**
     * Both axes get the same typeface, axis text color and grid color; the x formatter and the y
     * range depend on the metric and the data.
     */
    private fun PerformanceChartItem2.configureAxes(
        xAxis: XAxis,
        yAxis: YAxis,
        context: Context,
        data: StatChartDataSet) {
        xAxis.S(XAxis.XAxisPosition.BOTTOM)

        yAxis.e0(30.0f)
        yAxis.f0(30.0f)

        val typeface = context.loadAppTypeface()
        yAxis.i(typeface)
        xAxis.i(typeface)

        val axisTextColor = context.getColorCompat(ColorIds.chart_axis_text)
        yAxis.h(axisTextColor)
        xAxis.h(axisTextColor)

        val gridColor = context.getColorCompat(ColorIds.chart_grid)
        yAxis.G(gridColor)
        xAxis.G(gridColor)

        xAxis.J(false)

        xAxis.K(1.0f)
        xAxis.L(5)
        // Duration bars sit at weeks 1 to 5; other bars sit at days of the month, which run up to
        // 31.
        if (isPaceStat()) {
            xAxis.F()
        } else {
            xAxis.H(31.0f)
        }
        // Without a date no x formatter is passed.
        date?.let {
            val formatter = if (isPaceStat()) UnitValueFormatter(context) else MonthValueFormatter(it.monthOfYear)
            xAxis.O(formatter)
        }

        yAxis.O(ValueTypeFormatter(data.type))
        yAxis.J(false)
        yAxis.g0(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        yAxis.h0(15.0f)

        var graphMinValue: Float = 0.0f
        (data.type as? Metric.PACE)?.let {
            if (it.type == PaceType.AVG_SPLIT) {
                graphMinValue = 100.0f
            }
        }

        yAxis.I(graphMinValue)

        // Duration: a busiest week of 3 stats is raised to 5, so H gets 5.3. Otherwise a top
        // scaled value of 20 gives H 26.0 and L 7, because the count is capped at 7; with no stats
        // both get 0.
        if (isPaceStat()) {
            val group =  data.stats.groupBy { (it.date.dayOfMonth - 1) / 7 + 1 }
            val diff = (group.values.maxByOrNull { it.size }?.size ?: 0).coerceAtLeast(5)
            yAxis.H(diff + 0.3f)
            yAxis.L(yAxis.n().toInt())
        } else {
            val max = (data.stats.maxByOrNull { it.scaledValue }?.scaledValue ?: 0).toFloat()
            yAxis.H(max * 1.3f)
            yAxis.L(max.toInt().coerceAtMost(7))
        }
    }

    /**
     * Non-duration charts pass 0.4 to x on the BarData before it reaches the chart.
     */
    private fun PerformanceChartItem2.applyData(
        chart: com.github.mikephil.charting.charts.BarChart,
        data: StatChartDataSet) {
        val context = chart.context

        val entries = buildEntries(data)

        val barDataSet = BarDataSet(entries, null)
        barDataSet.l0(false)
        barDataSet.w0(context.getColorCompat(ColorIds.chart_bar))
        barDataSet.E0(context.getColorCompat(ColorIds.chart_bar_highlight))
        barDataSet.I0(255)

        val barData = BarData(listOf(barDataSet))
        if (!isPaceStat()) {
            barData.x(0.4f)
        }

        chart.setData(barData)
    }

    /**
     * The marker copies the formatter the x axis holds, so configureAxes must run first to install
     * this bind's formatter.
     */
    private fun PerformanceChartItem2.configureChart(
        chart: com.github.mikephil.charting.charts.BarChart,
        data: StatChartDataSet,
        context: Context) {
        chart.axisRight.g(false)

        chart.setPinchZoom(false)

        val copiedFormatter = copyFormatter(chart.xAxis.w())
        chart.setMarker(
            ChartMarkerView(
                context,
                chart,
                copiedFormatter,
                ValueTypeFormatter(data.type),
                data.type))

        chart.setDescription(null)
        chart.setScaleEnabled(false)

        chart.legend.H(Legend.LegendForm.NONE)
    }

    /**
     * True only for Metric.DurationMetric; bindViewHolder makes the same comparison to pick its
     * label.
     */
    private fun PerformanceChartItem2.isPaceStat(): Boolean {
        return data.type == Metric.DurationMetric
    }

    /**
     * The divider shows only when there is a selection and the connector is enabled. An enabled
     * connector makes the marker move the divider to its x and set its y from the marker's y: as
     * is if connectorAbove, negated if only connectorBelow, else 0. A disabled connector sets the
     * callback to null, dropping any callback left by an earlier bind.
     */
    private fun PerformanceChartItem2.updateConnector(binding: ChartBaseBinding) {
        val connector = binding.divider
        connector.isVisible = selected != null && connectorEnabled
        val chartMarker = binding.chart.marker

        if (chartMarker is ChartMarkerView) {
            val listener = if (connectorEnabled) { coordinates: Coordinates ->
                connector.isVisible = selected != null
                connector.x = coordinates.x
                connector.y = when {
                    connectorAbove -> coordinates.y
                    connectorBelow -> -coordinates.y
                    else -> 0.0f
                }
            } else null

            chartMarker.onMarkerDisplayed = listener
        }
    }

    override fun createViewHolder(view: View): PerformanceChartViewHolder2 {
        return PerformanceChartViewHolder2(view)
    }

    override fun bindViewHolder(viewHolder: PerformanceChartViewHolder2) {
        val binding = viewHolder.itemBinding

        if (data.type == Metric.DurationMetric) {
            val context = binding.root.context
            binding.setLabel(data.type.getButtonLabel(context))
            binding.setHighlighted(true)
        } else {
            val context = binding.root.context
            binding.setLabel(data.type.getSummary(context))
            binding.setHighlighted(false)
        }

        // No cached pair, or a different data set or date, rebuilds the chart; otherwise its setup
        // is kept.
        if (viewHolder.cachedData == null
            || viewHolder.cachedData!!.first != data
            || viewHolder.cachedData!!.second != date) {

            val context = binding.chart.context

            val xAxis = binding.chart.xAxis
            val yAxis = binding.chart.axisLeft
            configureAxes(xAxis, yAxis, context, data)

            val chart: PerformanceBarChart = binding.chart
            configureChart(chart, data, context)

            applyData(chart, data)
        }

        // Highlight current value.
        if (selected?.i() != 0.0f) {
            // A null selection makes the safe call null, which is not 0.0f, so this branch passes
            // null too.
            binding.chart.m(selected)
        } else {
            binding.chart.m(null)
        }
        updateConnector(binding)

        // Replaced on each bind so taps reach this item's callback; only the Highlight is
        // forwarded, and b forwards null.
        binding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun a(entry: Entry?, highlight: Highlight?) {
                onValueSelected(highlight)
            }

            override fun b() {
                // Reset selection.
                onValueSelected(null)
            }
        })

        // Applies the label and highlight bindings now rather than on the next frame.
        binding.executePendingBindings()
    }

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
        return newItem is PerformanceChartItem2 &&
            newItem.data == data &&
            newItem.date == date &&
            newItem.selected == selected &&
            newItem.connectorAbove == connectorAbove &&
            newItem.connectorBelow == connectorBelow
    }

    /**
     * Charts with the same metric type count as the same item.
     */
    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean {
        return newItem is PerformanceChartItem2 &&
            newItem.data.type == data.type
    }
}
