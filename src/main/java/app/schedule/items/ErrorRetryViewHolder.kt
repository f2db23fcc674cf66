/*
 * View holder for the error-and-retry row that reaches its BaseScreenBinding through a binding
 * delegate on the view.
 */
package app.schedule.items

import android.view.View
import viewbinding.ViewHolderBindingDelegate
import adapter.BindingViewHolder
import app.ui.binding.BaseScreenBinding

internal class ErrorRetryViewHolder(view: View) : BindingViewHolder(view) {
  val itemBinding by ViewHolderBindingDelegate<BaseScreenBinding>(view)
}
