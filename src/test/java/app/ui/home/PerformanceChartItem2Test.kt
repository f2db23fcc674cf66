package app.ui.home

import adapter.ItemAdapter
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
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
class PerformanceChartItem2Test {

    @Test
    fun chartRowDrawsOneBarPerStatAndMarksTheSelectedOne() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val context = ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val month = DateTime(2026, 3, 1, 0, 0)
        val data = StatChartDataSet(listOf(
                StatDto(Metric.CalorieMetric, 300, date = month.withDayOfMonth(5)),
                StatDto(Metric.CalorieMetric, 500, date = month.withDayOfMonth(20))), Metric.CalorieMetric)
        val selections = mutableListOf<Highlight?>()
        val adapter = ItemAdapter()
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        adapter.setItems(listOf(PerformanceChartItem2(data, month, Highlight(20f, 500f), true, true, false) { selections.add(it) }), true)
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        val row = androidx.databinding.DataBindingUtil.getBinding<ChartBaseBinding>(list.getChildAt(0))!!
        assertEquals(Metric.CalorieMetric.getSummary(context), row.valueText.text.toString())
        assertEquals(View.VISIBLE, row.divider.visibility)
        val chart = row.chart
        assertEquals(listOf(5f to 300f, 20f to 500f), chart.getData()!!.dataSets[0].entries.map { it.x to it.y })

        chart.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY))
        chart.layout(0, 0, 1000, 600)
        val bitmap = Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888)
        chart.draw(Canvas(bitmap))

        val barWidth = chart.getData()!!.barWidth
        val plain = chart.barBounds(5f, 300f, barWidth)
        val selected = chart.barBounds(20f, 500f, barWidth)
        assertEquals(ContextCompat.getColor(context, R.color.chart_bar), bitmap.getPixel(plain.centerX().toInt(), plain.bottom.toInt() - 2))
        assertEquals(ContextCompat.getColor(context, R.color.chart_bar_highlight), bitmap.getPixel(selected.centerX().toInt(), selected.bottom.toInt() - 2))
        val marker = chart.marker as ChartMarkerView
        assertEquals("${month.toString("MMM")} 20", marker.findViewById<TextView>(R.id.title_view).text.toString())
        assertTrue(marker.findViewById<TextView>(R.id.sub_title_view).text.startsWith("500"))
    }
}
