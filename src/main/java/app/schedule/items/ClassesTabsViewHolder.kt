/*
 * View holder for the schedule tab switcher row that reaches its RadioPairBinding2 through a
 * binding delegate on the view.
 */
package app.schedule.items

import android.view.View
import viewbinding.ViewHolderBindingDelegate
import adapter.BindingViewHolder
import app.ui.binding.RadioPairBinding2

internal class ClassesTabsViewHolder(view: View) : BindingViewHolder(view) {
  val itemBinding by ViewHolderBindingDelegate<RadioPairBinding2>(view)
}
