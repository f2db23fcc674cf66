package app.mapitems

import android.view.View
import app.ui.binding.LabelIconBindingBase
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

/**
 * View holder for MessageItem; the binding is created from the view by the delegate.
 */
class MessageViewHolder(view: View) : BindingViewHolder(view) {

  private val itemBinding: LabelIconBindingBase by ViewHolderBindingDelegate(view)

  /**
   * Retrieves the [LabelIconBindingBase] used to display the [MessageItem] data.
   */
  fun binding(): LabelIconBindingBase = itemBinding
}
