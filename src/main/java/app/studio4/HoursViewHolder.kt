/*
 * Fills an hours row with its days text and a time range in 12-hour format.
 */
package app.studio4

import android.view.View
import app.ui.base.BaseViewHolder
import app.extensions.formatTime12Hour
import app.res.ResourceIds
import com.cyvator.xpass.common.CommonLabel
import com.cyvator.xpass.models.common.XpassStudioHours

class HoursViewHolder(view: View) : BaseViewHolder(view) {

    private val name: CommonLabel = view.findViewById(ResourceIds.daysLabel)
    private val hours: CommonLabel = view.findViewById(ResourceIds.hoursLabel)

    fun bind(model: XpassStudioHours) {
        name.text = model.days
        // hours must have at least two entries, with the start at index 0 and the end at index 1.
        // Extra entries are ignored, and fewer than two throw.
        hours.text = "${model.hours[0].formatTime12Hour()} - ${model.hours[1].formatTime12Hour()}"
    }
}
