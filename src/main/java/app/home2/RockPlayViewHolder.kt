/*
 * View holder for the rock play item, exposing its layout binding through a delegate over the item
 * view.
 */
package app.home2

import adapter.BindingViewHolder
import android.view.View
import app.ui.binding.ImageTextBinding7
import viewbinding.ViewHolderBindingDelegate

class RockPlayViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding: ImageTextBinding7 by ViewHolderBindingDelegate<ImageTextBinding7>(view)
}
