package app.mapitems

import android.view.View
import com.cyvator.databinding.ItemMapStudioBinding
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

/**
 * View holder for StudioItem; the binding is created from the view by the delegate.
 */
class StudioViewHolder(view: View) : BindingViewHolder(view) {

  private val itemBinding: ItemMapStudioBinding by ViewHolderBindingDelegate(view)

  /**
   * Retrieves the [ItemMapStudioBinding] used to display the [StudioItem] data.
   */
  fun binding(): ItemMapStudioBinding = itemBinding
}
