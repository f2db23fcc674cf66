/*
 * View holder for account action rows, exposing the item view's image-and-text binding through a
 * delegate.
 */
package app.ui.home

import android.view.View
import app.ui.binding.ImageTextBinding6
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

class AccountActionViewHolder(view: View) : BindingViewHolder(view) {

    val itemBinding: ImageTextBinding6 by ViewHolderBindingDelegate<ImageTextBinding6>(view)

}
