/*
 * Shows a loading row that needs no data; every progress item matches every other in both checks.
 */
package app.mapitems

import android.view.View
import app.res.LayoutIds
import app.ui.adapter.BindingItem

/**
 * An item used to display a simple progress indicator.
 */
class ProgressItem : BindingItem<ProgressViewHolder>() {
  override val layoutId: Int
    get() = LayoutIds.item_map_loading

  /**
   * Empty because the loading layout has no per-item data to set.
   */
  override fun bindViewHolder(viewHolder: ProgressViewHolder) {
  }

  override fun areContentsTheSame(newItem: BindingItem<*>): Boolean = areItemsTheSame(newItem)

  override fun areItemsTheSame(newItem: BindingItem<*>): Boolean = newItem is ProgressItem
  override fun createViewHolder(view: View): ProgressViewHolder = ProgressViewHolder(view)
}
