/*
 * Lists filter sections, one row per ChartFilter. submitItems replaces all items, and
 * getItemViewType marks ChartFilter entries as type 1. createItemView builds a SectionViewHolder
 * for type 1 and a placeholder for anything else. On bind, each section holder gets the same
 * listener and scope provider, so taps in every nested option list reach one listener.
 */
package app.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cache.CrashLog
import app.res.LayoutIds
import app.ui.base.BaseAdapter
import app.ui.base.BaseViewHolder
import ui.viewholder.ItemViewHolder
import app.xpass.models.ChartFilter
import kotlinx.coroutines.CoroutineScope

class SectionAdapter(
    private val listener: FilterOptionListener,
    private val scopeProvider: () -> CoroutineScope
) : BaseAdapter(scopeProvider) {
    /**
     * Held as Any because submitItems accepts arbitrary items; any entry that is not a ChartFilter
     * is shown as a placeholder.
     */
    private val items = mutableListOf<Any>()
    override fun createItemView(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return try {
            when (viewType) {
                1 -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.itemFilterSection, parent, false)
                    SectionViewHolder(view)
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
            is SectionViewHolder -> {
                // Checks the item type again before binding, so a mismatched item leaves the
                // holder unbound instead of throwing.
                if (item is ChartFilter) {
                    holder.bind(model = item , listener = listener, scopeProvider)
                }
            }
            else -> {}
        }
    }

    fun submitItems(newItems: List<Any>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ChartFilter -> 1
            else -> -1
        }
    }

    companion object {}

}
