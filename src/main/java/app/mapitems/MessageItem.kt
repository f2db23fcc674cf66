/*
 * Binds an icon resource, a title and a message into the row's binding; two items match only when
 * all three values are equal.
 */
package app.mapitems

import android.view.View
import app.res.LayoutIds
import app.ui.adapter.BindingItem

/**
 * An item used to display an icon with a title and a message.
 */
class MessageItem(private val iconRes: Int, private val title: String, private val message: String) : BindingItem<MessageViewHolder>() {
  override val layoutId: Int
    get() = LayoutIds.item_map_message

  override fun bindViewHolder(viewHolder: MessageViewHolder) {
    viewHolder.binding().apply {
      setSubtitle(title)
      setTitle(message)
      iconView.setImageResource(iconRes)
    }
  }

  /**
   * Identity and content use the same full comparison, so any changed field gives a different item
   * rather than an updated one.
   */
  override fun areContentsTheSame(newItem: BindingItem<*>): Boolean = areItemsTheSame(newItem)

  override fun areItemsTheSame(newItem: BindingItem<*>): Boolean =
      newItem is MessageItem && newItem.iconRes == iconRes && newItem.title == title && newItem.message == message

  override fun createViewHolder(view: View): MessageViewHolder = MessageViewHolder(view)
}
