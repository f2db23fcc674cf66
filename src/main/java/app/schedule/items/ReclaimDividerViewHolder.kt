/*
 * View holder for the divider row that reaches its IntegerBinding through a binding delegate on
 * the view.
 */
package app.schedule.items

import android.view.View
import viewbinding.ViewHolderBindingDelegate
import adapter.BindingViewHolder
import app.ui.binding.IntegerBinding

internal class ReclaimDividerViewHolder(view: View) : BindingViewHolder(view) {
  val itemBinding by ViewHolderBindingDelegate<IntegerBinding>(view)
}
