/*
 * Feeds brand models to a list adapter, and always puts one filler row first. setItems copies the
 * given list and inserts an Int at index 0. getItemViewType maps brand models to 1 and anything
 * else to -1. createItemView builds a BrandViewHolder for 1 and a default ItemViewHolder for any
 * other type. onBindViewHolder then dispatches on the holder's class.
 */
package app.discover2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.BaseAdapter
import app.ui.base.BaseViewHolder
import app.cache.CrashLog
import app.res.LayoutIds
import com.cyvator.xpass.models.common.XpassDiscoverBrandModel
import kotlinx.coroutines.CoroutineScope
import ui.viewholder.ItemViewHolder

class DiscoverBrandAdapter(
    private val listener: BrandListener,
    scopeProvider: () -> CoroutineScope
) : BaseAdapter(scopeProvider) {

    private val items = mutableListOf<Any>()

    override fun createItemView(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return try {
            when (viewType) {
                1 -> BrandViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.itemDiscoverBrand, parent, false)
                )
                else -> ItemViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.itemDefault, parent, false)
                )
            }
        } catch (ex: Exception) {
            // If inflation fails, the error is logged and a default row takes its place, so the
            // list still renders.
            CrashLog.recordException(ex)
            ItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.itemDefault, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]

        // Dispatch is on the holder's class. A brand item whose creation fell back to an
        // ItemViewHolder is therefore never cast.
        when (holder) {

            is ItemViewHolder->{
                holder.applyWidth(true)
            }

            is BrandViewHolder->{
                holder.bind(
                    item as XpassDiscoverBrandModel,
                    listener
                )
            }
        }


    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is XpassDiscoverBrandModel -> 1
            else -> -1
        }
    }

    fun setItems(newItems: List<Any>) {
        items.clear()
        items.addAll(newItems)
        // For input [a, b] the list becomes [0, a, b]. The count is 3, and position 0 has type -1,
        // so it gets a default row.
        items.add(0,0)
        notifyDataSetChanged()
    }

    companion object
}
