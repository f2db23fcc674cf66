/*
 * Shows a list of plain strings as text rows. setItems accepts only strings and replaces the whole
 * list, so every stored item maps to view type 1 and gets a StringViewHolder. The default
 * ItemViewHolder appears only when inflating the text row throws.
 */
package app.studio4

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.BaseAdapter
import app.ui.base.BaseViewHolder
import app.cache.CrashLog
import app.res.LayoutIds
import kotlinx.coroutines.CoroutineScope
import ui.viewholder.ItemViewHolder

class StringAdapter(scopeProvider: () -> CoroutineScope) : BaseAdapter(scopeProvider) {

    private val items = mutableListOf<Any>()

    override fun createItemView(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return try {
            when (viewType) {
                1 -> StringViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.itemText, parent, false)
                )
                else -> ItemViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(LayoutIds.itemDefault, parent, false)
                )
            }
        } catch (ex: Exception) {
            // The failure is logged and a default row is returned. onBindViewHolder then takes the
            // ItemViewHolder branch, so no string cast is tried.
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
            is StringViewHolder -> holder.bind(item as String)
            is ItemViewHolder -> holder.applyWidth(true)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The list is typed Any, so the when needs a fallback. Since setItems takes List<String>, this
     * returns 1 for every position.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is String -> 1
            else -> -1
        }
    }

    fun setItems(newItems: List<String>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    companion object
}
