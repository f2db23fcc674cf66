/*
 * Shows a flat list in which XpassStudioModel items get a studio row and every other item gets a
 * default row. getItemViewType picks the view type from each item's class, and createItemView
 * inflates the matching layout. onBindViewHolder then binds studio rows with the click listener
 * and a divider flag. setItems replaces the whole list and redraws every row.
 */
package app.studios2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cache.CrashLog
import com.cyvator.R
import app.ui.base.BaseAdapter
import app.ui.base.BaseViewHolder
import com.cyvator.xpass.models.common.XpassStudioModel
import kotlinx.coroutines.CoroutineScope
import ui.viewholder.ItemViewHolder

/**
 * Adapter that displays a list of studios. Items that are not studios
 * are shown with a default [ItemViewHolder].
 *
 * @param listener Listener to handle studio click events.
 * @param scopeProvider Provider passed on to [BaseAdapter].
 */
class StudioListAdapter(
    private val listener: StudioClickListener,
    scopeProvider: () -> CoroutineScope
) : BaseAdapter(scopeProvider) {

    /**
     * Holds its own copy of the items, so later changes to the list passed to setItems show only
     * after another call.
     */
    private val items = ArrayList<Any>()

    override fun createItemView(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return try {
            when (viewType) {
                VIEW_TYPE_STUDIO -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_studio, parent, false)
                    StudioViewHolder(view)
                }
                else -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_default, parent, false)
                    ItemViewHolder(view)
                }
            }
        } catch (e: Exception) {
            // Any failure while inflating or building a holder falls back to the default row
            // instead of crashing, and that row then binds as a default item.
            CrashLog.recordException(e)
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_default, parent, false)
            ItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is StudioViewHolder -> {
                // The cast holds because StudioViewHolder is built only for view type 1, which is
                // given only to XpassStudioModel items. The divider shows on every row but the
                // last: with 3 items, positions 0 and 1 show it and position 2 hides it.
                holder.bind(item as XpassStudioModel, listener,position != itemCount-1)
            }
            is ItemViewHolder -> {
                holder.applyWidth(true)
            }
        }
    }

    fun setItems(newItems: List<Any>) {
        items.clear()
        items.addAll(newItems)
        // Redraws all rows because no per-item change is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is XpassStudioModel -> VIEW_TYPE_STUDIO
            else -> VIEW_TYPE_DEFAULT
        }
    }

    companion object {
        private const val VIEW_TYPE_STUDIO = 1
        /**
         * Any item that is not a studio maps to this type, so it only needs to differ from
         * VIEW_TYPE_STUDIO.
         */
        private const val VIEW_TYPE_DEFAULT = -1
    }
}
