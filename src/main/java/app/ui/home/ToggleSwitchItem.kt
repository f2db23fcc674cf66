/*
 * Shows a notification switch for one booking type. Binding sets the switch from the pair's
 * Boolean and the label from NotificationLabelFormatter, and user changes reach toggleAction with
 * the type and the new value.
 */
package app.ui.home

import android.view.View
import app.notify.NotificationLabelFormatter
import app.res.LayoutIds
import booking.channel.BookingType
import app.ui.adapter.BindingItem

class ToggleSwitchItem(
    private val data: Pair<BookingType, Boolean>,
    private val toggleAction: (BookingType, Boolean) -> Unit
) : BindingItem<NotificationSettingViewHolder>(), View.OnClickListener {

    /**
     * Rows match by booking type; contents also need the whole pair to be equal, so a changed
     * Boolean rebinds the same row.
     */
    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean =
        newItem is ToggleSwitchItem && newItem.data.first == data.first

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean =
        areItemsTheSame(newItem) && newItem is ToggleSwitchItem && newItem.data == data

    override val layoutId: Int
        get() = LayoutIds.item_notification_setting

    /**
     * Used as a click listener, it asks for the opposite of the bound state: bound true sends
     * (type, false).
     */
    override fun onClick(view: View) {
        toggleAction(data.first, !data.second)
    }

    override fun createViewHolder(view: View): NotificationSettingViewHolder {
        return NotificationSettingViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: NotificationSettingViewHolder) {
        val binding = viewHolder.itemBinding
        binding.setChecked(data.second)
        binding.setLabel(
            NotificationLabelFormatter.getLabel(data.first, binding.root.context))
        binding.toggle.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked != data.second) {
                toggleAction(data.first, isChecked)
            }
        }
    }
}
