/*
 * Renders a plain section header row whose only data is its title, written into the label.
 */
package app.schedule.items

import android.view.View
import app.res.LayoutIds
import app.ui.adapter.BindingItem

class SectionTitleItem(
        private val title: String
) : BindingItem<StudioFilterSectionViewHolder>() {

    override val layoutId: Int = LayoutIds.item_studio_filter_section

    /**
     * Title is both identity and content, so two sections with the same title count as one
     * unchanged row.
     */
    override fun areContentsTheSame(newItem: BindingItem<*>) = areItemsTheSame(newItem)

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean {
        return newItem is SectionTitleItem && title == newItem.title
    }

    override fun createViewHolder(view: View): StudioFilterSectionViewHolder {
        return StudioFilterSectionViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: StudioFilterSectionViewHolder) {
        val binding = viewHolder.itemBinding
        binding.setLabel(title)
    }
}
