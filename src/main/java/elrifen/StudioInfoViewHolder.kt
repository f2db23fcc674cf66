/*
 * Exposes the studio binding of a details card for StudioInfoItem to fill on bind.
 */
package elrifen

import android.view.View
import adapter.BindingViewHolder
import app.ui.binding.StudioBinding
import viewbinding.ViewHolderBindingDelegate

class StudioInfoViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding by ViewHolderBindingDelegate<StudioBinding>(view)
}
