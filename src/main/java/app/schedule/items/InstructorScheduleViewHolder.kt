package app.schedule.items

import android.view.View
import databinding.ItemInstructorScheduleBinding
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

/**
 * Holds the binding for the instructor schedule row layout.
 */
class InstructorScheduleViewHolder(view: View) : BindingViewHolder(view) {

    val itemBinding by ViewHolderBindingDelegate<ItemInstructorScheduleBinding>(view)
}
