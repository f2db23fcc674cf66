package app.schedule.items

import android.view.View
import recycler.BindingItem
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
    override fun layoutId() = viewType

    /**
     * The category is compared in isItemSame, so only a change in the checked state triggers a
     * rebind.
     */
    override fun isContentSame(newItem: BindingItem<*>) =
            isItemSame(newItem) &&
                    (newItem as FilterCategoryHeader).checked == checked

    /**
     * Rows are identified by their category, so each category should appear once in the list.
     */
    override fun isItemSame(newItem: BindingItem<*>) =
            newItem is FilterCategoryHeader && newItem.filterCategory == filterCategory

    override fun onClick(v: View) {
        clickHandler(filterCategory)
    }

    override fun createViewHolder(view: View) = ToggleAllFiltersViewHolder(view)

    override fun bindViewHolder(viewHolder: ToggleAllFiltersViewHolder) {
        viewHolder.itemBinding.apply {
            // The item itself is the click listener, so a click reports the category bound at that
            // time.
            clickHandler = this@FilterCategoryHeader
            checked = this@FilterCategoryHeader.checked
        }
    }
}
