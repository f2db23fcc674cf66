/*
 * Displays a session's stats as a nested grid. Each bind maps the stat pairs to
 * SessionStatsValueItems, hands them to the holder's adapter, and sets the grid's span count from
 * an integer resource.
 */
package app.ui.home

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.res.ExtraResourceIds
import app.res.LayoutIds
import app.ui.adapter.BindingItem
import performance.PerformanceStatsDto

class SessionStatsListItem(
    private val sessionStats: PerformanceStatsDto,
    private val compact: Boolean = false
) : BindingItem<SessionStatsListViewHolder>() {

    /**
     * Identity rests on compact alone, and the stats count only in the content check, so new stats
     * with the same compact flag rebind the existing row.
     */
    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean =
        newItem is SessionStatsListItem && newItem.compact == compact

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean =
        newItem is SessionStatsListItem && newItem.sessionStats == sessionStats && newItem.compact == compact

    override val layoutId: Int
        get() = LayoutIds.item_session_stats

    override fun createViewHolder(view: View): SessionStatsListViewHolder {
        return SessionStatsListViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: SessionStatsListViewHolder) {
        val spanCount =
            viewHolder.itemView.resources.getInteger(ExtraResourceIds.layoutId)
        // Each value gets hasSubscribedToLeaderBoard as showIcon and compact as its divider flag.
        // With 2 spans the first two values are highlighted; otherwise every third index is. For
        // example, 5 stats at 3 spans highlight indices 0 and 3.
        val adapterItems =
            sessionStats.stats.mapIndexed { index, rowStat ->
                SessionStatsValueItem(
                    rowStat,
                    sessionStats.hasSubscribedToLeaderBoard,
                    if (spanCount == 2) index < 2 else index % 3 == 0,
                    compact
                )
            }
        viewHolder.adapter.setItems(adapterItems, true)
        // The holder starts with a 3-span grid, and the span count here changes only when the
        // layout manager is a GridLayoutManager.
        viewHolder.itemBinding.recyclerView.layoutManager.let {
            if (it is GridLayoutManager) {
                it.spanCount = spanCount
            }
        }
        // Pending binding updates are applied now, within this bind call.
        viewHolder.itemBinding.executePendingBindings()
    }
}
