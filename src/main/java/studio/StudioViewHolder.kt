/*
 * Holds a studio row's view and exposes its MaterialCardBinding, which ViewHolderBindingDelegate
 * creates from the item view.
 */
package studio

import android.view.View
import adapter.BindingViewHolder
import app.ui.binding.MaterialCardBinding
import viewbinding.ViewHolderBindingDelegate

class StudioViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding: MaterialCardBinding by ViewHolderBindingDelegate(view)
}
