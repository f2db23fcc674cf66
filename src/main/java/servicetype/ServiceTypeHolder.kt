package servicetype

import android.view.View
import app.extensions.addUnderline
import app.extensions.hideUnderline
import app.res.ColorIds
import app.res.ResourceIds
import app.ui.base.BaseViewHolder
import app.ui.base.DebouncedClickListener
import com.cyvator.xpass.common.CommonLabel
import com.cyvator.xpass.models.common.XpassServiceTypeModel

/**
 * View holder for a service type item
 */
class ServiceTypeHolder(view: View) : BaseViewHolder(view)
{
    // View components
    private val label: CommonLabel = view.findViewById(ResourceIds.service_type_label)

    /**
     * Bind item data to view.
     * @param item Service type to display
     * @param listenerXpass Item touch listener
     */
    fun bind(item: XpassServiceTypeModel, listenerXpass: ServiceTypeListener)
    {
        with (label) {
            // Holders are reused, so any underline from a previous category row is cleared before
            // anything else.
            hideUnderline()

            // Categories are underlined and highlighted
            if (item.group)
            {
                // Deferred with post so it runs on a later UI-thread pass, after the label is laid
                // out.
                post { addUnderline() }
                setTextColorRes(ColorIds.text_highlight)
            }
            else
            {
                // Both branches set the color explicitly, so a reused holder does not keep the
                // highlight color.
                setTextColorRes(ColorIds.text_regular)
            }

            text = item.getDurationLabel()

            // Debounced at 500 ms so that a double tap selects the item only once.
            setOnClickListener(DebouncedClickListener(500L, scope = scope) {
                listenerXpass.onServiceTypeSelected(item)
            })
        }
    }
}
