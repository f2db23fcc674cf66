/*
 * Adapter item for a date heading in the schedule list. It puts a ready-made date string into a
 * title layout and overrides neither comparison method.
 */
package app.schedule.items

import android.view.View
import viewbinding.ViewHolderBindingDelegate
import app.ui.adapter.BindingItem
import adapter.BindingViewHolder
import app.res.LayoutIds
import app.ui.binding.TitleLayoutBindingBase

internal class ScheduleDateItem(
  private val dateString: String
) : BindingItem<ScheduleDateItem.ScheduleDateViewHolder>() {

  override val layoutId = LayoutIds.item_schedule_date

  override fun createViewHolder(view: View) = ScheduleDateViewHolder(view)

  override fun bindViewHolder(viewHolder: ScheduleDateViewHolder) {
    viewHolder.itemBinding.apply {
      setTitle(dateString)
      // Applies the title at once instead of waiting for the next scheduled binding pass.
      executePendingBindings()
    }
  }

  class ScheduleDateViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding by ViewHolderBindingDelegate<TitleLayoutBindingBase>(view)
  }
}
