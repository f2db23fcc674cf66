package app.schedule.items

import android.view.View
import app.ui.adapter.BindingItem
import app.res.LayoutIds
import app.studio2.FilterCategory

/**
 * Toggle row for a filter category; clicks are forwarded to the click handler.
 */
class FilterCategoryHeader(
        private val filterCategory: FilterCategory,
        private val checked: Boolean,
        private val clickHandler: (FilterCategory) -> Unit
) : BindingItem<ToggleAllFiltersViewHolder>(), View.OnClickListener {

    private val viewType = LayoutIds.filterCategoryHeader
    override val layoutId get() = viewType

    /**
     * The category is compared in areItemsTheSame, so only a change in the checked state triggers a
     * rebind.
     */
    override fun areContentsTheSame(newItem: BindingItem<*>) =
            areItemsTheSame(newItem) &&
                    (newItem as FilterCategoryHeader).checked == checked

    /**
     * Rows are identified by their category, so each category should appear once in the list.
     */
    override fun areItemsTheSame(newItem: BindingItem<*>) =
            newItem is FilterCategoryHeader && newItem.filterCategory == filterCategory

    override fun onClick(v: View) {
        clickHandler(filterCategory)
    }

    override fun createViewHolder(view: View) = ToggleAllFiltersViewHolder(view)

    override fun bindViewHolder(viewHolder: ToggleAllFiltersViewHolder) {
        viewHolder.itemBinding.apply {
            // The item itself is the click listener, so a click reports the category bound at that
            // time.
            setClickHandler(this@FilterCategoryHeader)
            setChecked(this@FilterCategoryHeader.checked)
        }
    }
}
