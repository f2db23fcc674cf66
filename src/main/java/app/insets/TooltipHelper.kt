package app.insets

import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.TooltipCompat
import app.tooltip.FieldType

/**
 * Explains a profile form field: a tap on the anchor shows the text, with the field's name put
 * into it.
 */
object TooltipHelper {
    fun attach(anchor: View, @StringRes textId: Int, field: FieldType) {
        val text = anchor.context.getString(textId, field.name.lowercase().replace('_', ' '))
        TooltipCompat.setTooltipText(anchor, text)
        anchor.setOnClickListener { it.performLongClick() }
    }
}
