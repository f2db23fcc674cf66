/*
 * View holder for the zone summary card, exposing the item view's chart binding through a
 * delegate.
 */
package app.ui.home

import android.view.View
import app.ui.binding.ChartBinding
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

class ZoneSummaryViewHolder(view: View) : BindingViewHolder(view) {

    val itemBinding: ChartBinding by ViewHolderBindingDelegate<ChartBinding>(view)

}
