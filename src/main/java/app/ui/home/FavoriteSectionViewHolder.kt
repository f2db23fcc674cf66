/*
 * Wraps a heading row and exposes its TextRowBinding2, taken through a delegate from the row view,
 * for FavoriteSectionItem to fill.
 */
package app.ui.home

import android.view.View
import app.ui.binding.TextRowBinding2
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

class FavoriteSectionViewHolder(view: View) : BindingViewHolder(view) {

    val itemBinding: TextRowBinding2 by ViewHolderBindingDelegate(view)
}
