/*
 * View holder for a class schedule row that reaches its DetailBinding7 through a binding delegate
 * on the view.
 */
package app.schedule.items

import android.view.View
import viewbinding.ViewHolderBindingDelegate
import adapter.BindingViewHolder
import app.ui.binding.DetailBinding7

class ClassScheduleViewHolder(view: View) : BindingViewHolder(view) {
  val itemBinding by ViewHolderBindingDelegate<DetailBinding7>(view)
}
