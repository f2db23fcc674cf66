package app.mapitems

import android.view.View
import app.ui.binding.ImageStatusBinding
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

/**
 * View holder for SearchResultItem; the binding is created from the view by the delegate.
 */
class SearchResultViewHolder(view: View) : BindingViewHolder(view) {

  private val itemBinding: ImageStatusBinding by ViewHolderBindingDelegate(view)

  /**
   * Retrieves the [ImageStatusBinding] used to display the [SearchResultItem] data.
   */
  fun binding(): ImageStatusBinding = itemBinding
}
