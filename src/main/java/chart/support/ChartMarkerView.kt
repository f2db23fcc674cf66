/*
 * Shows a highlighted bar's x label as the title. For the subtitle, PACE values go through the y
 * formatter, and other metrics show the integer value followed by its status text. refreshContent
 * fills the texts, then draw places the marker. Each draw turns the marker position into the
 * chart's parent coordinates, caches it and passes it to onMarkerDisplayed. A listener set later
 * gets the cached position at once.
 */
package chart.support

import android.content.Context
import android.graphics.Canvas
import android.widget.TextView
import app.insets.getStatusText
import app.booking7.Metric
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.cyvator.R

class ChartMarkerView(
        context: Context,
        private val chart: BarChart,
        private val xAxisValueFormatter: ValueFormatter,
        private val yAxisValueFormatter: ValueFormatter,
        private val type: Metric) : MarkerView(context, R.layout.view_chart_marker) {

    private lateinit var title: TextView

    private lateinit var subTitle: TextView

    private var entryChanged: Boolean = false

    private var lastEntry: Entry? = null

    /**
     * The position from the latest draw, kept so a newly assigned listener can be called
     * immediately; it stays null until the first draw.
     */
    private var lastCoordinates: Coordinates? = null

    var onMarkerDisplayed: ((coords: Coordinates)-> Unit)? = null
    set(value) {
        field = value
        // Calls the new listener right away only if a draw has already happened.
        lastCoordinates?.let { coordinates ->
            value?.invoke(coordinates)
        }
    }
    init {
        initViews()
    }

    private fun initViews() {
        title = findViewById(R.id.title_view)
        subTitle = findViewById(R.id.sub_title_view)
    }

    override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
        super.draw(canvas, posX, posY)
        val offset = getOffsetForDrawingAtPoint(posX, posY)
        // posX + offset.x is the marker's left edge, and width*0.48 undoes getOffset's shift. With
        // an unclamped offset, width 200 and posX 100: 100 - 96 + 96 gives chart.x + 100. Adding
        // chart.x and chart.y moves the point from chart space into the parent's space.
        val posccX = (chart.x + posX + offset.x + width*0.48f)
        val posccY = (chart.y + posY + offset.y)
        lastCoordinates =  Coordinates(posccX, posccY)
        onMarkerDisplayed?.invoke(Coordinates(posccX, posccY))
    }

    override fun refreshContent(e: Entry, highlight: Highlight?) {
        title.text = xAxisValueFormatter.getFormattedValue(e.x)
        // PACE uses the y formatter; others get e.g. 42 plus the status text for 42.
        val secondaryText = if(type is Metric.PACE) {
            "${yAxisValueFormatter.getFormattedValue(e.y)}"
        } else {
            "${e.y.toInt()}${type.getStatusText(context, e.y.toInt())}"
        }
        subTitle.text = secondaryText
        // MarkerView's refreshContent measures and lays out the view, so the texts must be set
        // first to size it correctly.
        super.refreshContent(e, highlight)
        entryChanged = lastEntry != e
        lastEntry = e
    }

    // Places the marker above the highlighted point, roughly centred horizontally
    override fun getOffset(): MPPointF {
        return MPPointF(-(width * 0.48).toFloat(), -height.toFloat())
    }
}
