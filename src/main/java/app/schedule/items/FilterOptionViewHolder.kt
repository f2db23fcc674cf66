/*
 * View holder for a filter option row that reaches its CheckableImageBinding through a binding
 * delegate on the view.
 */
package app.schedule.items

import android.view.View
import viewbinding.ViewHolderBindingDelegate
import adapter.BindingViewHolder
import app.ui.binding.CheckableImageBinding

internal class FilterOptionViewHolder(view: View) : BindingViewHolder(view) {
  val itemBinding by ViewHolderBindingDelegate<CheckableImageBinding>(view)
}
