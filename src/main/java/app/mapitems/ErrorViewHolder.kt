package app.mapitems

import android.view.View
import app.ui.binding.ButtonTextBinding2
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

/**
 * View holder for ErrorItem; the binding is created from the view by the delegate.
 */
class ErrorViewHolder(view: View) : BindingViewHolder(view) {

  private val itemBinding: ButtonTextBinding2 by ViewHolderBindingDelegate(view)

  /**
   * Retrieves the [ButtonTextBinding2] used to display the [ErrorItem] data.
   */
  fun binding(): ButtonTextBinding2 = itemBinding
}
