/*
 * Shows a mixed list of home items: setItems replaces the whole list, getItemViewType maps each
 * item's class to a RequestType code, createItemView inflates the matching holder, and
 * onBindViewHolder casts the item back and binds it with the view model as listener. Items of any
 * other class get a default holder that is not bound here.
 */
package app.ui.items

import android.view.LayoutInflater
import android.view.ViewGroup

import app.cache.CrashLog
import app.points.PointsBalanceAdapterModel
import app.res.LayoutIds
import app.studios2.StudioSectionViewHolder
import app.ui.base.BaseAdapter
import app.ui.base.BaseViewHolder
import app.xpass.models.StudioHeader
import kotlinx.coroutines.CoroutineScope
import screens.home.XpassHomeViewModel
import ui.viewholder.ItemViewHolder

class ItemAdapter(private val listener: XpassHomeViewModel, private val scopeProvider: () -> CoroutineScope) : BaseAdapter(scopeProvider) {

    private val items: MutableList<Any> = mutableListOf()

    /**
     * A failure while inflating or building a holder is recorded and answered with a default
     * holder.
     */
    override fun createItemView(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return try {
            when (viewType) {
                RequestType.POINTS_BALANCE -> ButtonViewHolder(
                    LayoutInflater.from(parent.context).inflate(LayoutIds.pointsBalanceItem, parent, false)
                )
                RequestType.STUDIO_HEADER -> StudioSectionViewHolder(
                    LayoutInflater.from(parent.context).inflate(LayoutIds.studioSectionItem, parent, false)
                )
                else -> ItemViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.defaultItem, parent, false))
            }
        } catch (e: Exception) {
            CrashLog.recordException(e)
            ItemViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.defaultItem, parent, false))
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]
        // Safe casts leave a holder unbound rather than throwing when the item has another class.
        when (holder) {
            is ButtonViewHolder -> (item as? PointsBalanceAdapterModel)?.let { data -> (holder).bind(data, listener) }
            is StudioSectionViewHolder -> (item as? StudioHeader)?.let { data -> (holder).bind(data, listener, scopeProvider) }
        }
    }

    fun setItems(newItems: List<Any>) {
        items.clear()
        items.addAll(newItems)
        // The whole list is redrawn on every call.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is PointsBalanceAdapterModel -> RequestType.POINTS_BALANCE
        is StudioHeader -> RequestType.STUDIO_HEADER
        else -> RequestType.UNKNOWN
    }


    /**
     * UNKNOWN, or any other code, selects the default layout in createItemView.
     */
    companion object RequestType {
        const val UNKNOWN   = -1
        const val POINTS_BALANCE = 1
        const val STUDIO_HEADER = 2
    }
}
