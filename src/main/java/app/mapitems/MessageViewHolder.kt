package app.mapitems

import android.view.View
import com.cyvator.databinding.ItemMapMessageBinding
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

/**
 * View holder for MessageItem; the binding is created from the view by the delegate.
 */
class MessageViewHolder(view: View) : BindingViewHolder(view) {

  private val itemBinding: ItemMapMessageBinding by ViewHolderBindingDelegate(view)

  /**
   * Retrieves the [ItemMapMessageBinding] used to display the [MessageItem] data.
   */
  fun binding(): ItemMapMessageBinding = itemBinding
}
