package app.schedule.items

import android.view.View
import app.list.BindingItem
import app.res.LayoutIds

/**
 * Label row for a time period. The text serves as both identity and content.
 */
class SessionTimePeriodItem(val timePeriod: String) : BindingItem<SessionClassTimingViewHolder>() {
  override val layoutRes = LayoutIds.item_session_class_timing
  /**
   * Two rows with equal text are treated as the same row, so duplicate labels in one list cannot
   * be told apart.
   */
  override fun isItemTheSame(newItem: BindingItem<*>): Boolean {
    return newItem is SessionTimePeriodItem && newItem.timePeriod == timePeriod
  }

  override fun isContentTheSame(newItem: BindingItem<*>) = isItemTheSame(newItem)
  override fun createViewHolder(view: View) = SessionClassTimingViewHolder(view)

  override fun bindViewHolder(viewHolder: SessionClassTimingViewHolder) {
    with(viewHolder.itemBinding) {
      setName(timePeriod)
    }
  }
}
