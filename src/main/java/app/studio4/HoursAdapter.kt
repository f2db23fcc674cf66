/*
 * Adapts a list of studio-hours entries to list rows, with no filler row in front. setItems
 * replaces the whole list and notifies once. getItemViewType gives 1 for XpassStudioHours and -1
 * for anything else. createItemView turns 1 into an HoursViewHolder and every other type into a
 * default ItemViewHolder, and onBindViewHolder dispatches on the holder's class.
 */
package app.studio4

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.BaseAdapter
import app.ui.base.BaseViewHolder
import app.cache.CrashLog
import app.res.LayoutIds
import com.cyvator.xpass.models.common.XpassStudioHours
import kotlinx.coroutines.CoroutineScope
import ui.viewholder.ItemViewHolder

class HoursAdapter(scopeProvider: () -> CoroutineScope) : BaseAdapter(scopeProvider) {

    private val items = mutableListOf<Any>()

    override fun createItemView(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return try {
            when (viewType) {
                1 -> HoursViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.itemStudioHours, parent, false)
                )
                else -> ItemViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.itemDefault, parent, false)
                )
            }
        } catch (ex: Exception) {
            // If inflating the hours row throws, the exception is logged and a default row is used
            // instead.
            CrashLog.recordException(ex)
            ItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.itemDefault, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]

        // Because this matches on the holder's class, the cast runs only for an hours holder, and
        // an hours holder exists only for type 1.
        when (holder) {
            is HoursViewHolder -> holder.bind(item as XpassStudioHours)
            is ItemViewHolder -> holder.applyWidth(true)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is XpassStudioHours -> 1
            else -> -1
        }
    }

    fun setItems(newItems: List<Any>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    companion object
}
