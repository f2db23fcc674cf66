/*
 * Adapter item for a plain text section header that reuses the filter title layout and its view
 * holder.
 */
package app.schedule.items

import android.view.View
import app.ui.adapter.BindingItem
import app.res.LayoutIds

internal class SectionHeaderItem(private val title: String) : BindingItem<FilterTitleViewHolder>() {
  override val layoutId = LayoutIds.item_filter_title
  override fun areItemsTheSame(newItem: BindingItem<*>) = newItem is SectionHeaderItem
  /**
   * All headers share one identity, so only the title decides whether the content changed.
   */
  override fun areContentsTheSame(newItem: BindingItem<*>) =
    areItemsTheSame(newItem) && (newItem as SectionHeaderItem).title == title
  override fun createViewHolder(view: View) = FilterTitleViewHolder(view)
  override fun bindViewHolder(viewHolder: FilterTitleViewHolder) {
    with(viewHolder.itemBinding) {
      setTitle(this@SectionHeaderItem.title)
    }
  }
}
