/*
 * Binds a performance-stats home module into a card: the card binding gets a ScheduleViewModel
 * built from the module plus the scroll listener, and the view holder's inner list gets a session
 * header and a stats row when the module has stats. Every HomePerformanceItem counts as the same
 * item, so a changed module rebinds in place, and content is compared by module and share
 * settings.
 */
package app.home2

import android.view.View
import app.ui.adapter.BindingItem
import app.booking7.HomeModule
import app.home3.HomeScrollView
import app.res.LayoutIds
import app.ui.home.SessionHeaderItem
import app.ui.home.SessionStatsListItem
import booking.viewmodel.ScheduleViewModel
import performance.PerformanceStatsDto

class HomePerformanceItem(
    private val data: HomeModule.PerformanceStatsModule,
    private val listener: HomeScrollView,
    private val shareSource: String?,
    private val shareEnabled: Boolean,
    private val shareClickAction: (PerformanceStatsDto, String) -> Unit
) : BindingItem<HomePerformanceViewHolder>() {

    override val layoutId: Int get() = LayoutIds.item_home_performance
    override fun bindViewHolder(viewHolder: HomePerformanceViewHolder) {
        with(viewHolder.itemBinding) {
            setInfo(ScheduleViewModel(root.context).apply {
                setData(this@HomePerformanceItem.data)
            })

            setCard(listener)

            viewHolder.adapter.setItems(
                when {
                    // Without stats the inner list is set empty, so rebinding after the data
                    // disappears leaves no stale header or stats rows.
                    data.data != null -> {
                        listOf(
                            SessionHeaderItem(data.data, shareSource, shareEnabled, shareClickAction),
                            SessionStatsListItem(data.data)
                        )
                    }
                    else -> emptyList()
                },
                true
            )
        }
    }

    override fun createViewHolder(view: View) = HomePerformanceViewHolder(view)
    override fun areItemsTheSame(newItem: BindingItem<*>) = newItem is HomePerformanceItem

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
        if (areItemsTheSame(newItem)) {
            newItem as HomePerformanceItem
            // listener and shareClickAction are not compared, so an item differing only in them
            // counts as unchanged and is not rebound.
            return newItem.data == data && newItem.shareEnabled == shareEnabled && newItem.shareSource == shareSource
        }
        return false
    }
}
