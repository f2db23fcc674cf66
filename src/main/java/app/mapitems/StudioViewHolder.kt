package app.mapitems

import android.view.View
import app.ui.binding.ProfileCardBinding3
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

/**
 * View holder for StudioItem; the binding is created from the view by the delegate.
 */
class StudioViewHolder(view: View) : BindingViewHolder(view) {

  private val itemBinding: ProfileCardBinding3 by ViewHolderBindingDelegate(view)

  /**
   * Retrieves the [ProfileCardBinding3] used to display the [StudioItem] data.
   */
  fun binding(): ProfileCardBinding3 = itemBinding
}
