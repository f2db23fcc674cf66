/*
 * Adapter for a list that shows account rows, or a single placeholder row when there are no
 * accounts. setItems replaces the whole list, and updateItem swaps one equal entry in place.
 * setSelectionEnabled shows or hides the checkboxes on every row through a full refresh.
 * getItemViewType picks the view type from the item's class, while onBindViewHolder dispatches on
 * the holder's class, so the two must stay paired.
 */
package app.accounts

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.BaseAdapter
import app.ui.base.BaseViewHolder
import app.core.utils.logErrorWithCause
import app.emptylist.EmptyListViewHolder
import app.emptystate.PlaceholderType
import app.res.LayoutIds
import com.cyvator.xpass.models.common.XpassAccountModel
import kotlinx.coroutines.CoroutineScope
import ui.viewholder.ItemViewHolder

class XpassAccountsAdapter(
    private val listener: AccountClickListener,
    scopeProvider: () -> CoroutineScope,
) : BaseAdapter(scopeProvider) {
    /**
     * Holds XpassAccountModel entries or PlaceholderType values, which is why it is typed Any.
     */
    private val items: MutableList<Any> = mutableListOf<Any>()
    private var selectionEnabled: Boolean = false

    override fun createItemView(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder {
        return try {
            if (viewType == TYPE_ITEM) {
                val view =
                    LayoutInflater.from(parent.context).inflate(LayoutIds.xpass_account, parent, false)
                XpassAccountViewHolder(view)
            } else {
                val view =
                    LayoutInflater.from(parent.context).inflate(LayoutIds.empty_list, parent, false)
                EmptyListViewHolder(view)
            }
        } catch (e: Exception) {
            logErrorWithCause(
                "XpassAccountsUserAdapter",
                e,
                "Error creating Xpass account VH for viewType : $viewType. Creating empty VH",
            )
            // Fall back to a plain holder so the list can still be shown
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.empty, parent, false)
            ItemViewHolder(view)
        }
    }

    /**
     * Any non-account entry, such as the placeholder added by setItems, maps to TYPE_EMPTY and
     * gets an EmptyListViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position] is XpassAccountModel) TYPE_ITEM else TYPE_EMPTY

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
    ) {
        val item = items[position]
        if (holder is XpassAccountViewHolder) {
            holder.bind(item as XpassAccountModel, listener, selectionEnabled)
        } else if (holder is EmptyListViewHolder) {
            // Non-account items must be PlaceholderType values, like the one setItems supplies for
            // an empty list.
            holder.bind(item as PlaceholderType)
        }
    }

    override fun getItemCount(): Int = items.size

    fun setItems(newItems: List<Any>) {
        items.clear()
        // An empty input yields one placeholder item, so getItemCount returns 1, not 0, and
        // countSelected stays 0.
        if (newItems.isEmpty()) {
            items.add(PlaceholderType.ACCOUNTS)
        } else {
            items.addAll(newItems)
        }
        notifyDataSetChanged()
    }

    fun updateItem(item: XpassAccountModel) {
        // The entry is found with equals. An item with no equal entry leaves the list unchanged
        // and triggers no refresh.
        val index = items.indexOf(item)
        if (index != -1) {
            items[index] = item
            notifyItemChanged(index)
        }
    }

    fun setSelectionEnabled(enabled: Boolean) {
        selectionEnabled = enabled
        // Every visible row must rebind to show or hide its checkbox, hence the full refresh.
        notifyDataSetChanged()
    }

    fun countSelected(): Int {
        return items.count { it is XpassAccountModel && it.isSelected }
    }

    companion object {
        private const val TYPE_ITEM = 1
        private const val TYPE_EMPTY = -1
    }
}
