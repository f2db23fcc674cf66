/*
 * Wraps a favorite row and exposes its TitleIconBindingBase, taken through a delegate from the row
 * view, for FavoriteItem to fill.
 */
package app.ui.home

import android.view.View
import app.ui.binding.TitleIconBindingBase
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

class FavoriteViewHolder(view: View) : BindingViewHolder(view) {

    val itemBinding: TitleIconBindingBase by ViewHolderBindingDelegate(view)
}
