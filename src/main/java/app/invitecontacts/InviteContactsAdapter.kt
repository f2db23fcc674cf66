/*
 * Shows one flat list of mixed items, choosing a contact row or a letter header for each position
 * from the item's runtime type. submitItems replaces the whole list and redraws every row.
 */
package app.invitecontacts

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope
import app.res.LayoutIds
import app.ui.base.BaseAdapter
import app.ui.base.BaseViewHolder

/**
 * RecyclerView Adapter for displaying contacts in the invite flow.
 * Handles both contact items and alphabet headers.
 */
class InviteContactsAdapter(
  private val listener: ContactClickListener,
  scopeProvider: () -> CoroutineScope
) : BaseAdapter(scopeProvider) {

  private companion object {
    const val ITEM_VIEW_COLOR = 1
  }

  /**
   * Holds ContactItem, Char and String entries in display order; Char and String both render as
   * headers.
   */
  private val items: MutableList<Any> = mutableListOf()

  override fun createItemView(parent: ViewGroup, viewType: Int): BaseViewHolder {
    return if (viewType == ITEM_VIEW_COLOR) {
      val v = LayoutInflater.from(parent.context)
        .inflate(LayoutIds.CONTACT_VIEW_ITEM, parent, false)
      ContactViewHolder(v)
    } else {
      val v = LayoutInflater.from(parent.context)
        .inflate(LayoutIds.ALPHABET_HEADER_VIEW_ITEM, parent, false)
      LetterHeaderViewHolder(v)
    }
  }

  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    val item = items[position]
    when {
      // The casts rely on getItemViewType having chosen the matching holder for this position.
      item is ContactItem -> (holder as ContactViewHolder).bind(item, listener)
      item is Char -> (holder as LetterHeaderViewHolder).bindLetter(item.toString())
      item is String -> (holder as LetterHeaderViewHolder).bindLetter(item)
    }
  }

  fun submitItems(newItems: List<Any>) {
    items.clear()
    items.addAll(newItems)
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int = items.size

  /**
   * Any item that is neither a Char nor a String gets the contact row type; headers get -1, which
   * reaches the else branch of createItemView.
   */
  override fun getItemViewType(position: Int): Int {
    val item = items[position]
    return when {
      item !is Char && item !is String -> ITEM_VIEW_COLOR
      else -> -1
    }
  }
}
