/*
 * Adapter item that shows one time-period label in the session class timing layout.
 */
package app.schedule.items

import android.view.View
import app.ui.adapter.BindingItem
import app.res.LayoutIds

class SessionTimePeriodItem(val timePeriod: String) : BindingItem<SessionClassTimingViewHolder>() {
  override val layoutId = LayoutIds.item_session_class_timing
  override fun areItemsTheSame(newItem: BindingItem<*>): Boolean {
    // The label is the identity, so a different period is a different item rather than changed
    // content, and the content check adds nothing more.
    return newItem is SessionTimePeriodItem && newItem.timePeriod == timePeriod
  }

  override fun areContentsTheSame(newItem: BindingItem<*>) = areItemsTheSame(newItem)
  override fun createViewHolder(view: View) = SessionClassTimingViewHolder(view)

  override fun bindViewHolder(viewHolder: SessionClassTimingViewHolder) {
    with(viewHolder.itemBinding) {
      setName(timePeriod)
    }
  }
}
