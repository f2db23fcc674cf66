package app.mapitems

import android.view.View
import com.cyvator.databinding.ItemMapErrorBinding
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

/**
 * View holder for ErrorItem; the binding is created from the view by the delegate.
 */
class ErrorViewHolder(view: View) : BindingViewHolder(view) {

  private val itemBinding: ItemMapErrorBinding by ViewHolderBindingDelegate(view)

  /**
   * Retrieves the [ItemMapErrorBinding] used to display the [ErrorItem] data.
   */
  fun binding(): ItemMapErrorBinding = itemBinding
}
