/*
 * Adapter item for the schedule tab switcher. Binding pushes the current tab and the
 * StudioListView selection handler into the radio pair layout.
 */
package app.schedule.items

import android.view.View
import app.booking2.ScheduleTab
import app.booking2.StudioListView
import app.ui.adapter.BindingItem
import app.res.LayoutIds

internal class ClassesTabsItem(
  private val currentTab: ScheduleTab,
  private val tabSelectionHandler: StudioListView
) : BindingItem<ClassesTabsViewHolder>() {
  override val layoutId = LayoutIds.layout_classes_tabs

  override fun areItemsTheSame(newItem: BindingItem<*>) = newItem is ClassesTabsItem

  override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
    // Any two of these items are the same row, so content differs only when the current tab
    // differs; the handler is not compared.
    return areItemsTheSame(newItem) && (newItem as ClassesTabsItem).currentTab == currentTab
  }

  override fun createViewHolder(view: View) = ClassesTabsViewHolder(view)

  override fun bindViewHolder(viewHolder: ClassesTabsViewHolder) {
    with(viewHolder.itemBinding) {
      setStatus(currentTab)
      setMode(tabSelectionHandler)
    }
  }
}
