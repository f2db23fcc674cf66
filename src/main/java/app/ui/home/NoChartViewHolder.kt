/*
 * Wraps the no-chart-data row and exposes its VisibilityBinding, taken through a delegate from the
 * row view, for NoChartItem to set.
 */
package app.ui.home

import android.view.View
import app.ui.binding.VisibilityBinding
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

class NoChartViewHolder(view: View) : BindingViewHolder(view) {

    val itemBinding: VisibilityBinding by ViewHolderBindingDelegate(view)
}
