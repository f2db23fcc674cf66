/*
 * Gives instructor schedule rows lazy access to their single-text data binding.
 */
package app.schedule.items

import android.view.View
import app.ui.binding.SingleTextBinding2
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

class InstructorScheduleViewHolder(view: View) : BindingViewHolder(view) {

    val itemBinding by ViewHolderBindingDelegate<SingleTextBinding2>(view)
}
