/*
 * Feeds a list of location suggestions, filtered by a typed query, into a recycler-style adapter.
 * setItems replaces the stored list and setQuery replaces the query, and both redraw the whole
 * list. Each count, view-type and bind call runs the filter again over the stored items, so their
 * positions agree as long as items and query do not change between those calls. Matching rows bind
 * to a SearchItemHolder along with the query for highlighting, and clicks go to the supplied
 * ItemListener.
 */
package autocomplete

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cache.CrashLog
import app.extensions.normalize
import app.res.LayoutIds
import app.ui.base.BaseAdapter
import app.ui.base.BaseViewHolder
import ui.viewholder.ItemViewHolder
import app.xpass.models.LocationSuggestion
import kotlinx.coroutines.CoroutineScope

internal class SearchAdapter(private val listener: ItemListener, scopeProvider: () -> CoroutineScope) : BaseAdapter(scopeProvider)
{
    private val items = mutableListOf<Any>()
    /**
     * Stored exactly as typed; filtering uses a trimmed, normalized copy, while the holder gets
     * this raw text for highlighting.
     */
    private var query = ""

    /**
     * Rebuilt on every read, so each use filters the whole list again. Example: the query " Par "
     * is trimmed to "Par" and normalized before the contains check.
     */
    private val filteredItems: List<Any>
        get()
        {
            // The query and the display names go through the same normalize, so they
            // compare on equal terms. A blank query shows every item.
            val query = query.trim().normalize()

            return if (query.isEmpty())
            {
                items
            }
            else
            {
                // The cast holds because setItems only accepts LocationSuggestion.
                items.filter {
                    (it as LocationSuggestion).displayName.normalize().contains(query)
                }.toList()
            }
        }

    override fun createItemView(parent: ViewGroup, viewType: Int): BaseViewHolder
    {
        return try
        {
            when (viewType)
            {
                VIEW_TYPE_ITEM ->
                {
                    val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_search_autocomplete, parent, false)
                    SearchItemHolder(view)
                }
                else ->
                {
                    val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_progress, parent, false)
                    ItemViewHolder(view)
                }
            }
        }
        catch (ex: java.lang.Exception)
        {
            // If inflation throws, the error is logged and a progress row is returned instead;
            // onBindViewHolder binds nothing into that row.
            CrashLog.recordException(ex)
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_progress, parent, false)
            ItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int)
    {
        // Indexes the filtered list rather than items, because positions come from getItemCount,
        // which counts the filtered list.
        val item = filteredItems[position]

        when (holder)
        {
            is SearchItemHolder ->
            {
                holder.bind(item as LocationSuggestion, listener, query)
            }
        }
    }

    fun setItems(items: List<LocationSuggestion>)
    {
        this.items.clear()
        this.items.addAll(items)
        // A full refresh is used because new items can change which rows pass the current filter.
        notifyDataSetChanged()
    }

    fun setQuery(text: String)
    {
        this.query = text
        // Any change to the query can add or drop rows anywhere, so the whole list is redrawn.
        notifyDataSetChanged()
    }

    override fun getItemCount() = filteredItems.size

    override fun getItemViewType(position: Int): Int
    {
        return when (filteredItems[position])
        {
            is LocationSuggestion -> VIEW_TYPE_ITEM
            else -> VIEW_TYPE_OTHER
        }
    }

    companion object
    {
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_OTHER = -1
    }
}
