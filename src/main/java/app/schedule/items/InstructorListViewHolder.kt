package app.schedule.items

import android.view.View
import com.cyvator.databinding.ItemInstructorListBinding
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

/**
 * Holder for instructor list rows, with the binding taken from the view.
 */
class InstructorListViewHolder(view: View) : BindingViewHolder(view) {

    val itemBinding: ItemInstructorListBinding by ViewHolderBindingDelegate(view)
}
