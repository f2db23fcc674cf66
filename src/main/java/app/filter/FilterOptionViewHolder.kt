/*
 * Shows one filter option as a label and a checkbox, and passes taps on the checkbox to a
 * listener.
 */
package app.filter

import android.view.View
import android.widget.CheckBox
import app.model3.Brand
import app.model3.DistanceFilter
import app.model3.ScoreRange
import app.model3.TimeSlot
import app.res.ResourceIds
import app.ui.base.BaseViewHolder
import app.ui.base.DebouncedClickListener
import com.cyvator.xpass.common.CommonLabel

class FilterOptionViewHolder(view: View) : BaseViewHolder(view) {
    private val label: CommonLabel = view.findViewById(ResourceIds.filterOptionLabel)
    private val checkBox: CheckBox = view.findViewById(ResourceIds.filterOptionCheckbox)
    fun bind(model: FilterOptionModel, xpassFilterListener: FilterOptionListener) {
        // Picks the display text from the concrete type of the state; any other type gets an empty
        // label.
        label.text =
            when (val s = model.state) {
                is DistanceFilter -> s.label
                is TimeSlot -> s.label
                is Brand -> s.displayName
                is ScoreRange -> s.label
                else -> ""
            }
        checkBox.isChecked = model.selected
        // After an accepted tap, further taps within 500 ms are ignored. The holder never changes
        // model.selected itself; the listener receives the same model.
        checkBox.setOnClickListener (DebouncedClickListener(500, scope) {
           xpassFilterListener.onOptionSelected(model)
        })
    }

}
