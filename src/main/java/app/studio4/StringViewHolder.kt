/*
 * Holds one text label and sets it to the given string on each bind.
 */
package app.studio4

import android.view.View
import app.ui.base.BaseViewHolder
import app.res.ResourceIds
import com.cyvator.xpass.common.CommonLabel

class StringViewHolder(view: View) : BaseViewHolder(view) {

    private val title: CommonLabel = view.findViewById(ResourceIds.textLabel)

    fun bind(model: String) {
        title.text = model
    }
}
