/*
 * Adapts studio models to list rows and passes the listener given at construction to each studio
 * row. setItems swaps the whole list and notifies once, with no filler row. XpassStudioModel items
 * get view type 1 and a StudioViewHolder; anything else, or a row whose inflation throws, gets a
 * default ItemViewHolder. Binding dispatches on the holder's class, not the item type.
 */
package app.studio4

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.BaseAdapter
import app.ui.base.BaseViewHolder
import app.cache.CrashLog
import app.res.LayoutIds
import com.cyvator.xpass.models.common.XpassStudioModel
import kotlinx.coroutines.CoroutineScope
import ui.viewholder.ItemViewHolder

class StudioAdapter(
    private val listener: StudioListener,
    scopeProvider: () -> CoroutineScope
) : BaseAdapter(scopeProvider) {

    private val items = mutableListOf<Any>()

    override fun createItemView(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return try {
            when (viewType) {
                1 -> StudioViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.itemStudio, parent, false)
                )
                else -> ItemViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.itemDefault, parent, false)
                )
            }
        } catch (ex: Exception) {
            // The exception is recorded and the default layout is inflated instead, so the list
            // keeps rendering.
            CrashLog.recordException(ex)
            ItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.itemDefault, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]

        when (holder) {
            is StudioViewHolder -> holder.bind(
                model = item as XpassStudioModel,
                listener = listener
            )

            is ItemViewHolder -> holder.applyWidth(true)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is XpassStudioModel -> 1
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
