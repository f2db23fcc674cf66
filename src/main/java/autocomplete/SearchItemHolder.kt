/*
 * Shows one location suggestion with the query highlighted in its display name, and passes presses
 * on its button to an ItemListener. bind has to run on each reuse, because it sets the label text
 * and replaces the click handler.
 */
package autocomplete

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.extensions.highlightText
import app.res.ColorIds
import app.res.ResourceIds
import app.ui.base.BaseViewHolder
import com.cyvator.R
import app.ui.base.DebouncedClickListener
import com.cyvator.xpass.common.CommonButton
import app.xpass.models.LocationSuggestion

class SearchItemHolder(view: View) : BaseViewHolder(view)
{
    private val label: TextView = view.findViewById(ResourceIds.autocomplete_text)
    private val button: CommonButton = view.findViewById(ResourceIds.autocomplete_button)

    fun bind(item: LocationSuggestion, listener: ItemListener, text: String)
    {
        val color = ContextCompat.getColor(label.context, ColorIds.text_highlight)
        // The same color is used for both highlight color arguments, with size 14 for plain and
        // highlighted text.
        label.text = label.context.highlightText(item.displayName, listOf(text), color, color, highlightFontRes = R.font.app_font, textSize = 14, highlightTextSize = 14)

        // The handler captures the item from this bind, so a recycled holder reports the
        // suggestion it was last bound to.
        button.setOnClickListener(DebouncedClickListener(500L, scope = scope) {
            listener.onItemClick(it.context, item)
        })
    }
}
