/*
 * Renders the header of one session's stats. It shows the class name and time, marks the row
 * enabled when expanded, and sends taps on the icon to shareClickAction with the stats and the
 * user id.
 */
package app.ui.home

import android.view.View
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.adapter.BindingItem
import performance.PerformanceStatsDto

class SessionHeaderItem(
    private val sessionStats: PerformanceStatsDto,
    private val userId: String?,
    private val expanded: Boolean,
    private val shareClickAction: (PerformanceStatsDto, String) -> Unit
) : BindingItem<SessionHeaderViewHolder>() {

    /**
     * A header keeps its identity while its stats stay equal; contents also compare expanded, so
     * flipping it rebinds the same row.
     */
    override fun areItemsTheSame(newItem: BindingItem<*>) =
        newItem is SessionHeaderItem && newItem.sessionStats == sessionStats

    override fun areContentsTheSame(newItem: BindingItem<*>) =
        newItem is SessionHeaderItem && newItem.sessionStats == sessionStats && newItem.expanded == expanded

    override val layoutId: Int
        get() = LayoutIds.item_session_header

    override fun createViewHolder(view: View): SessionHeaderViewHolder {
        return SessionHeaderViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: SessionHeaderViewHolder) {
        (viewHolder.itemView.context).let {
            viewHolder.itemBinding.setSubtitle(
                sessionStats.className ?: it.getString(ResourceIds.default_class_name))
            viewHolder.itemBinding.setTitle(sessionStats.time ?: "")
            viewHolder.itemBinding.setEnabled(expanded)
            // The listener is replaced on every bind, so a recycled header shares the stats it now
            // shows. A null userId is passed as an empty string.
            viewHolder.itemBinding.iconView.setOnClickListener {
                shareClickAction(sessionStats, userId ?: "")
            }
        }
    }
}
