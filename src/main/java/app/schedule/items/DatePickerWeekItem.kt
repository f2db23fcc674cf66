/*
 * Adapter item for one week row of a date picker. Binding gives each child cell its day, its
 * highlight and its tap handler, and records the cell in weekViews. selectDay and clearSelection
 * later use weekViews to move the highlight without a rebind.
 */
package app.schedule.items

import android.view.View
import androidx.databinding.DataBindingUtil
import app.booking.mapping.DatePickerCell
import viewbinding.ViewHolderBindingDelegate
import app.insets.appendItem
import app.ui.adapter.BindingItem
import adapter.BindingViewHolder
import app.res.LayoutIds
import app.ui.binding.StatsRowBinding
import app.ui.binding.TextPairBinding2
import org.joda.time.LocalDate

internal class DatePickerWeekItem(
    val days: List<DatePickerCell>,
    private val selectedDate: LocalDate,
    private val onDateSelected: (LocalDate) -> Unit
) : BindingItem<DatePickerWeekItem.DatePickerWeekViewHolder>() {
  override val layoutId = LayoutIds.item_date_picker_week
  /**
   * Holds the cell bindings from the latest bind, in child order, and stays empty until
   * bindViewHolder runs.
   */
  private val weekViews = mutableListOf<TextPairBinding2>()

  override fun areItemsTheSame(newItem: BindingItem<*>) =
      newItem is DatePickerWeekItem
  override fun areContentsTheSame(newItem: BindingItem<*>) =
      newItem is DatePickerWeekItem && newItem.days == days
  override fun createViewHolder(view: View) = DatePickerWeekViewHolder(view)

  override fun bindViewHolder(viewHolder: DatePickerWeekViewHolder) {
    // Cleared first so that a rebind does not append the cells a second time and shift every
    // index.
    weekViews.clear()

    with(viewHolder.itemBinding) {
      // Each child of the row that carries a day binding is bound to the day at the same index
      for (count in 0 until statsContainer.childCount) {
        DataBindingUtil.findBinding<TextPairBinding2>(statsContainer.getChildAt(count))?.apply {
          // days needs an entry for each child index that has a day binding, because the child
          // index is used directly into days.
          this.setModel(days[count])
          this.setFlag(days[count].cellDate == selectedDate)
          setClickListener {
            onDayClick(count, it)
          }
          this.appendItem(weekViews)
        }
      }
    }
  }

  fun clearSelection() {
    weekViews.forEach { it.setFlag(false) }
  }

  fun selectDay(index: Int) {
    clearSelection()
    if (weekViews.isNotEmpty()) {
      // index must be below the number of bound cells; before any bind the list is empty, so
      // nothing is highlighted.
      val selectedItem = weekViews[index]
      selectedItem.setFlag(true)
    }
  }

  private fun onDayClick(index: Int, view: View) {
    selectDay(index)
    // The reported date is read from the tapped view's tag, which must hold a LocalDate.
    onDateSelected(view.tag as LocalDate)
  }

  inner class DatePickerWeekViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding by ViewHolderBindingDelegate<StatsRowBinding>(view)
  }
}
