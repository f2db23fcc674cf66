package app.mapitems

import android.view.View
import com.cyvator.databinding.ItemSearchResultBinding
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

/**
 * View holder for SearchResultItem; the binding is created from the view by the delegate.
 */
class SearchResultViewHolder(view: View) : BindingViewHolder(view) {

  private val itemBinding: ItemSearchResultBinding by ViewHolderBindingDelegate(view)

  /**
   * Retrieves the [ItemSearchResultBinding] used to display the [SearchResultItem] data.
   */
  fun binding(): ItemSearchResultBinding = itemBinding
}
