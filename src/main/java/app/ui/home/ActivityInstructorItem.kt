/*
 * Shows a label and value pair as a list row, creating ActivityInstructorViewHolder for its layout
 * and writing the pair and the selected flag into the binding.
 */
package app.ui.home

import android.view.View
import app.res.LayoutIds
import app.ui.adapter.BindingItem

class ActivityInstructorItem(
    private val data: Pair<String?, String?>,
    private val selected: Boolean?) : BindingItem<ActivityInstructorViewHolder>() {

    override val layoutId: Int = LayoutIds.item_activity_instructor

    override fun createViewHolder(view: View): ActivityInstructorViewHolder {
        return ActivityInstructorViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: ActivityInstructorViewHolder) {
        val binding = viewHolder.itemBinding
        // Null parts of the pair become empty strings; selected is passed on even when it is null.
        binding.setLabel(data.first ?: "")
        binding.setValue(data.second ?: "")
        binding.setVisible(selected)
    }

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
        // The cast follows the type check in areItemsTheSame; content matches when both strings of
        // the pair and the selected flag are equal.
        return areItemsTheSame(newItem) &&
            (newItem as ActivityInstructorItem).data == data &&
            newItem.selected == selected
    }

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean {
        return newItem is ActivityInstructorItem
    }
}
