/*
 * Shows one instructor schedule entry as a row with a primary label and a secondary formatted
 * date, and reports label clicks with the entry's data.
 */
package app.schedule.items

import android.view.View
import app.ui.adapter.BindingItem
import app.res.LayoutIds
import app.studio2.InstructorScheduleDto as InstructorScheduleData

/**
 * List item for an instructor schedule entry; clicks are passed to the listener.
 */
class InstructorScheduleItem(
        private val data: InstructorScheduleData,
        private val listener: (InstructorScheduleData) -> Unit,
) : BindingItem<InstructorScheduleViewHolder>() {
    private val viewType = LayoutIds.instructorScheduleItem
    override val layoutId get() = viewType

    override fun areContentsTheSame(newItem: BindingItem<*>) =
            areItemsTheSame(newItem) && (newItem as InstructorScheduleItem).data == data

    /**
     * Any two InstructorScheduleItems count as the same item, so a change in data is handled as a
     * content change.
     */
    override fun areItemsTheSame(newItem: BindingItem<*>) =
            newItem is InstructorScheduleItem

    override fun createViewHolder(view: View) = InstructorScheduleViewHolder(view)

    override fun bindViewHolder(viewHolder: InstructorScheduleViewHolder) {
        viewHolder.itemBinding.apply {
            setSecondary(data.formatSelectedDate())
            setPrimary(data.label)
            // Only the label view is clickable, not the whole row.
            label.setOnClickListener(::onItemClicked)
        }
    }

    private fun onItemClicked(view: View) {
        listener(data)
    }
}
