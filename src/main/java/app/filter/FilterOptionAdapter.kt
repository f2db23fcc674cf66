/*
 * Shows a flat list of filter options. submitItems replaces the whole list, and getItemViewType
 * tags each FilterOptionModel as type 1. createItemView builds a FilterOptionViewHolder for type 1
 * and a placeholder holder for anything else. onBindViewHolder then gives each option and the
 * shared listener to its holder.
 */
package app.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cache.CrashLog
import app.res.LayoutIds
import app.ui.base.BaseAdapter
import app.ui.base.BaseViewHolder
import ui.viewholder.ItemViewHolder
import kotlinx.coroutines.CoroutineScope

class FilterOptionAdapter(
    private val listener: FilterOptionListener,
    private val scopeProvider: () -> CoroutineScope
) : BaseAdapter(scopeProvider) {
    private val items = mutableListOf<Any>()
    override fun createItemView(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return try {
            when (viewType) {
                1 -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.itemFilterOption, parent, false)
                    FilterOptionViewHolder(view)
                }
                else -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.itemPlaceholder, parent, false)
                    ItemViewHolder(view)
                }
            }
        } catch (e: Exception) {
            CrashLog.recordException(e)
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.itemPlaceholder, parent, false)
            return ItemViewHolder(view)
        }
    }
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is FilterOptionViewHolder -> {
                // The cast holds because only FilterOptionModel items get view type 1, and only
                // type 1 creates this holder.
                holder.bind(model = item as FilterOptionModel, listener)
            }
            else -> {}
        }
    }

    fun submitItems(newItems: List<FilterOptionModel>) {
        items.clear()
        items.addAll(newItems)
        // Every row is redrawn because the old and new lists are never compared.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is FilterOptionModel -> 1
            else -> -1
        }
    }

    companion object {}

}
