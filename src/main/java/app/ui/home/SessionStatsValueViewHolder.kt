/*
 * Wraps a stat value cell and exposes its TripleTextBinding, taken through a delegate from the
 * view, for SessionStatsValueItem to fill.
 */
package app.ui.home

import android.view.View
import app.ui.binding.TripleTextBinding
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

class SessionStatsValueViewHolder(view: View) : BindingViewHolder(view) {

    val itemBinding: TripleTextBinding by ViewHolderBindingDelegate(view)
}
