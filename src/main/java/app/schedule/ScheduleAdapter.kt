/*
 * Shows a schedule as a mixed list of class models, date strings and a placeholder. The view
 * holder for each item is chosen by the item's runtime type. setSchedule filters the classes and
 * passes them to submitItems, which replaces the whole list and redraws it. getItemViewType,
 * createItemView and onBindViewHolder must agree on these types.
 */
package app.schedule

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cache.CrashLog
import app.emptylist.EmptyListViewHolder
import app.emptystate.PlaceholderType
import app.res.LayoutIds
import app.ui.base.BaseAdapter
import app.ui.base.BaseViewHolder
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassScheduleModel
import kotlinx.coroutines.CoroutineScope
import ui.viewholder.ItemViewHolder

class ScheduleAdapter(
  private val listener: ScheduleListener,
  scopeProvider: () -> CoroutineScope
) : BaseAdapter(scopeProvider) {

  /**
   * Entries are typed Any. Each entry's runtime type picks its row, and entries of unknown types
   * bind to nothing.
   */
  private val items = mutableListOf<Any>()

  /**
   * If inflation fails, the error is logged and a plain ItemViewHolder is returned.
   * onBindViewHolder leaves that holder unbound.
   */
  override fun createItemView(parent: ViewGroup, viewType: Int): BaseViewHolder = try {
    when (viewType) {
      ITEM_CLASS -> ClassViewHolder(
        LayoutInflater.from(parent.context).inflate(LayoutIds.class_item, parent, false)
      )
      ITEM_DATE -> DateViewHolder(
        LayoutInflater.from(parent.context).inflate(LayoutIds.date_item, parent, false)
      )
      else -> EmptyListViewHolder(
        LayoutInflater.from(parent.context).inflate(LayoutIds.empty_list, parent, false)
      )
    }
  } catch (exception: Exception) {
    CrashLog.recordException(exception)
    ItemViewHolder(
      LayoutInflater.from(parent.context).inflate(
        LayoutIds.item_view_holder, parent, false
      )
    )
  }

  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    val item = items[position]
    when (holder) {
      is ClassViewHolder -> holder.bind(item as XpassClassModel, listener)
      is DateViewHolder -> holder.bindDate(item as String)
      is EmptyListViewHolder -> holder.bind(item as PlaceholderType)
    }
  }

  override fun getItemCount(): Int = items.size

  /**
   * A PlaceholderType, or any other non-class, non-string item, maps to -1. createItemView turns
   * -1 into an EmptyListViewHolder.
   */
  override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
    is XpassClassModel -> ITEM_CLASS
    is String -> ITEM_DATE
    else -> -1
  }

  fun setSchedule(schedule: XpassScheduleModel) {
    // Group schedules show all classes; other types only the classes of the schedule's service type
    val updatedClasses = if (schedule.serviceType.identifier == "Group") {
      // An empty class list becomes a single SCHEDULE placeholder, so the empty state shows
      // instead of a blank list.
      if (schedule.classes.isEmpty()) listOf(PlaceholderType.SCHEDULE) else schedule.classes
    } else {
      // Non-Group schedules read displayedClasses rather than classes. For example, if none of the
      // displayed classes match the schedule's identifier, the list holds only the placeholder.
      val filteredClasses = schedule.displayedClasses
        .filter { it.serviceType.identifier == schedule.serviceType.identifier }
      if (filteredClasses.isEmpty()) listOf(PlaceholderType.SCHEDULE) else filteredClasses
    }
    submitItems(updatedClasses)
  }

  fun submitItems(newItems: List<Any>) {
    items.clear()
    items.addAll(newItems)
    // Every update redraws all rows; old and new items are not compared.
    notifyDataSetChanged()
  }

  companion object {
    private const val ITEM_CLASS = 1
    private const val ITEM_DATE = 2
  }
}
