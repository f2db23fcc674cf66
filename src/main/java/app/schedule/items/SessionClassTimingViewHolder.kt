/*
 * View holder for a session timing row that reaches its TitleBinding3 through a binding delegate
 * on the view.
 */
package app.schedule.items

import android.view.View
import viewbinding.ViewHolderBindingDelegate
import adapter.BindingViewHolder
import app.ui.binding.TitleBinding3

class SessionClassTimingViewHolder(view: View) : BindingViewHolder(view) {
  val itemBinding by ViewHolderBindingDelegate<TitleBinding3>(view)
}
