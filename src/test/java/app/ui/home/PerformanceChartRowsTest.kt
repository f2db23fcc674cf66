/*
 * Binds the app's chart rows through its ItemAdapter into a RecyclerView laid out at 1080 by 1920,
 * then checks the bound data and the pixels a chart draws. Each row's binding is recovered with
 * DataBindingUtil.getBinding on the list's first child. Pixel checks lay a chart out at 1000 by
 * 600 and sample colors at points computed from the chart's geometry. They therefore depend on the
 * color resources and on where the chart draws inside that box.
 */
package app.ui.home

import adapter.ItemAdapter
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.adapter.BindingItem
import app.ui.binding.ChartBinding
import app.ui.binding.RecyclerBinding2
import performance.StatCategory
import performance.StatChartDto
import android.view.ContextThemeWrapper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.booking7.Metric
import app.insets.getSummary
import app.ui.binding.ChartBaseBinding
import chart.support.ChartMarkerView
import com.cyvator.R
import com.github.mikephil.charting.highlight.Highlight
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import performance.StatChartDataSet
import performance.StatDto

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PerformanceChartRowsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val context = ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
    /**
     * A fixed month keeps the stat dates and the formatted month labels independent of the clock.
     */
    private val month = DateTime(2026, 3, 1, 0, 0)

    /** Binds the rows through the app's item adapter in a laid-out list. */
    private fun bind(vararg rows: BindingItem<*>): RecyclerView {
        val adapter = ItemAdapter()
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        adapter.setItems(rows.toList(), true)
        // Measuring and laying out at a fixed size makes the list create and bind its children, so
        // getChildAt(0) returns the bound row.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    private fun drawn(chart: View): Bitmap {
        // A 1000 by 600 box puts the chart's center at (500, 300), which the pie sampling below
        // relies on.
        chart.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY))
        chart.layout(0, 0, 1000, 600)
        return Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888).also { chart.draw(Canvas(it)) }
    }

    @Test
    fun zoneSummaryRowDrawsOneSlicePerZoneWithItsLegendRow() {
        val list = bind(ZoneSummaryChartItem(linkedMapOf("Zone 1" to 125, "Zone 2" to 600)))
        val row = DataBindingUtil.getBinding<ChartBinding>(list.getChildAt(0))!!
        val colors = context.resources.getIntArray(R.array.pieColors)

        // Each zone's value becomes one slice. The legend shows the values as minutes and seconds:
        // 125 becomes 02:05 and 600 becomes 10:00.
        assertEquals(listOf(125f to "Zone 1", 600f to "Zone 2"), row.chart.getData()!!.dataSet.entries.map { it.value to it.label })
        assertEquals(2, row.legend.childCount)
        val legend = row.legend.getChildAt(0) as ViewGroup
        assertEquals("Zone 1", (legend.getChildAt(0) as TextView).text.toString())
        assertEquals(colors[0], (legend.getChildAt(0).background as ColorDrawable).color)
        assertEquals(listOf("02:05", "10:00"), (0..1).map { ((row.legend.getChildAt(it) as ViewGroup).getChildAt(1) as TextView).text.toString() })
        // The first slice runs clockwise from the top over 125/725 of the circle, the second over the rest.
        val bitmap = drawn(row.chart)
        // The pie's radius is taken as half the 600 px height less 4 dp. Sampling at 0.8 of it
        // lands well inside a slice.
        val radius = 300f - 4f * app.resources.displayMetrics.density
        fun pixelAt(angle: Double) = bitmap.getPixel((500 + 0.8 * radius * Math.cos(Math.toRadians(angle))).toInt(), (300 + 0.8 * radius * Math.sin(Math.toRadians(angle))).toInt())
        // Screen angles grow clockwise with 270 at the top. Zone 1 spans 125/725 of 360, about 62
        // degrees, so its middle is near 301. Zone 2 spans about 298 degrees starting at about
        // 332, so its middle is near 481, the same point as 121.
        assertEquals(colors[0], pixelAt(270 + 125 / 725.0 * 180))
        assertEquals(colors[1], pixelAt(270 + 125 / 725.0 * 360 + 600 / 725.0 * 180))
    }

    @Test
    fun chartCardNamesTheSelectedCategoryAndListsTheTopDataSetsWithAToggle() {
        val all = StatCategory("id_all", null)
        val dto = StatChartDto(listOf(
                StatChartDataSet(listOf(StatDto(Metric.CalorieMetric, 300, date = month.withDayOfMonth(5))), Metric.CalorieMetric),
                StatChartDataSet(listOf(StatDto(Metric.HeartRateMetric, 140, date = month.withDayOfMonth(6))), Metric.HeartRateMetric)),
                month, month, month, listOf(all, StatCategory("c1", "Cycling")), all)
        val later = mutableListOf<Boolean>()
        // The second callback records the flag it gets. Tapping the right icon and then the left
        // must pass true and then false.
        val list = bind(PerformanceChartItem(dto, false, 1, {}, { later.add(it) }, {}))
        val card = DataBindingUtil.getBinding<RecyclerBinding2>(list.getChildAt(0))!!

        card.executePendingBindings()
        assertEquals(app.getString(R.string.heart_summary), card.titleView.text.toString())
        assertEquals(month.toString("MMM yyyy"), card.footerView.text.toString())
        val rows = card.list.adapter as ItemAdapter
        assertEquals(2, rows.itemCount)
        // The inner list holds one chart row followed by a toggle row, even though the dto carries
        // two data sets.
        assertTrue(rows.getItem(0) is PerformanceChartItem2)
        assertTrue(rows.getItem(1) is ToggleItem)
        card.rightIcon.performClick()
        card.leftIcon.performClick()
        assertEquals(listOf(true, false), later)
    }

    @Test
    fun chartRowDrawsOneBarPerStatAndMarksTheSelectedOne() {
        val data = StatChartDataSet(listOf(
                StatDto(Metric.CalorieMetric, 300, date = month.withDayOfMonth(5)),
                StatDto(Metric.CalorieMetric, 500, date = month.withDayOfMonth(20))), Metric.CalorieMetric)
        val selections = mutableListOf<Highlight?>()
        // Highlight(20f, 500f) selects the second stat, because each bar's x is its day of month,
        // as the entries assertion below confirms.
        val list = bind(PerformanceChartItem2(data, month, Highlight(20f, 500f), true, true, false) { selections.add(it) })

        val row = DataBindingUtil.getBinding<ChartBaseBinding>(list.getChildAt(0))!!
        assertEquals(Metric.CalorieMetric.getSummary(context), row.valueText.text.toString())
        assertEquals(View.VISIBLE, row.divider.visibility)
        val chart = row.chart
        assertEquals(listOf(5f to 300f, 20f to 500f), chart.getData()!!.dataSets[0].entries.map { it.x to it.y })

        val bitmap = drawn(chart)

        val barWidth = chart.getData()!!.barWidth
        // Colors are read two pixels above each bar's bottom edge, inside even the shorter bar.
        // The plain bar must draw in chart_bar and the selected one in chart_bar_highlight.
        val plain = chart.barBounds(5f, 300f, barWidth)
        val selected = chart.barBounds(20f, 500f, barWidth)
        assertEquals(ContextCompat.getColor(context, R.color.chart_bar), bitmap.getPixel(plain.centerX().toInt(), plain.bottom.toInt() - 2))
        assertEquals(ContextCompat.getColor(context, R.color.chart_bar_highlight), bitmap.getPixel(selected.centerX().toInt(), selected.bottom.toInt() - 2))
        val marker = chart.marker as ChartMarkerView
        // The marker follows the highlight: its title is the short month name with day 20, and its
        // subtitle starts with the value 500.
        assertEquals("${month.toString("MMM")} 20", marker.findViewById<TextView>(R.id.title_view).text.toString())
        assertTrue(marker.findViewById<TextView>(R.id.sub_title_view).text.startsWith("500"))
    }
}
