/*
 * Row holder exposing a LabelPairBinding2 for its view; PriceSectionItem fills its two text
 * labels.
 */
package membership.ui

import android.view.View
import adapter.BindingViewHolder
import app.ui.binding.LabelPairBinding2
import viewbinding.ViewHolderBindingDelegate

class PriceSectionViewHolder(view: View): BindingViewHolder(view) {
    val itemBinding: LabelPairBinding2 by ViewHolderBindingDelegate(view)
}
