package app.ui.home

import android.view.View
import app.res.LayoutIds
import e4.a_2

/**
 * Label and value row; a null in either half of the pair is shown as empty text.
 */
class ActivityInstructorItem(
    private val data: Pair<String?, String?>,
    private val selected: Boolean?) : a_2<ActivityInstructorViewHolder>() {

    private val layoutId: Int = LayoutIds.item_activity_instructor

    override fun b(): Int {
        return layoutId
    }

    override fun r(view: View): ActivityInstructorViewHolder {
        return ActivityInstructorViewHolder(view)
    }

    override fun t(viewHolder: ActivityInstructorViewHolder) {
        val binding = viewHolder.itemBinding
        binding.setLabel(data.first ?: "")
        binding.setValue(data.second ?: "")
        // Selected, which may be null, is passed straight through as the visible flag.
        binding.setVisible(selected)
    }

    override fun d(newItem: a_2<*>): Boolean {
        return this.f(newItem) &&
            (newItem as ActivityInstructorItem).data == data
    }

    override fun f(newItem: a_2<*>): Boolean {
        return newItem is ActivityInstructorItem
    }
}
