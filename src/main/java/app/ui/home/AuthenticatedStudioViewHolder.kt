package app.ui.home

import android.view.View
import com.cyvator.databinding.ItemAuthenticatedStudioBinding
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

/**
 * Holds the view for one authenticated studio row.
 */
class AuthenticatedStudioViewHolder(view: View) : BindingViewHolder(view) {

    val itemBinding: ItemAuthenticatedStudioBinding by ViewHolderBindingDelegate<ItemAuthenticatedStudioBinding>(view)

}
