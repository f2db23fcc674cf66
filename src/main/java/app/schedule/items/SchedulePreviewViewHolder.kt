/*
 * View holder for the schedule preview row that reaches its ListenerBinding, whose click listener
 * ActionButtonItem sets.
 */
package app.schedule.items

import android.view.View
import viewbinding.ViewHolderBindingDelegate
import adapter.BindingViewHolder
import app.ui.binding.ListenerBinding

internal class SchedulePreviewViewHolder(view: View) : BindingViewHolder(view) {
  val itemBinding by ViewHolderBindingDelegate<ListenerBinding>(view)
}
