/*
 * Adapter item for a schedule preview row. Binding passes the item itself to the layout as its
 * click listener, so each click runs the handler.
 */
package app.schedule.items

import android.view.View
import app.ui.adapter.BindingItem
import app.res.LayoutIds

internal class ActionButtonItem(
  private val handler: () -> Unit
) : BindingItem<SchedulePreviewViewHolder>(), View.OnClickListener {
  override val layoutId = LayoutIds.item_schedule_preview
  override fun areItemsTheSame(newItem: BindingItem<*>) = newItem is ActionButtonItem
  /**
   * Content counts as equal whenever the type matches, because the handler is not compared.
   */
  override fun areContentsTheSame(newItem: BindingItem<*>) = areItemsTheSame(newItem)

  override fun onClick(view: View) {
    handler()
  }

  override fun createViewHolder(view: View) = SchedulePreviewViewHolder(view)
  override fun bindViewHolder(viewHolder: SchedulePreviewViewHolder) {
    viewHolder.itemBinding.setClickListener(this)
  }
}
