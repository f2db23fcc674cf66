package app.decoration

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/**
 * A header bar pinned over the top of a list: a band of the set colour with the set title on it,
 * drawn while it is visible.
 */
class PinnedHeaderDecoration : RecyclerView.ItemDecoration() {

    private val background = Paint()
    private val text = Paint(Paint.ANTI_ALIAS_FLAG)
    private var title = ""
    private var visible = false

    fun setColor(color: Int) {
        background.color = color
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!visible) return
        val density = parent.resources.displayMetrics.density
        text.textSize = 14 * density
        text.color = android.graphics.Color.WHITE
        val height = 32 * density
        c.drawRect(0f, 0f, parent.width.toFloat(), height, background)
        c.drawText(title, 16 * density, height / 2 - (text.descent() + text.ascent()) / 2, text)
    }
}
