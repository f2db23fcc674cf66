package app.ui.home

import android.view.View
import com.cyvator.databinding.ItemActivityInstructorBinding
import e4.b_2
import viewbinding.ViewHolderBindingDelegate

/**
 * Holds the binding for an activity instructor row; it is created from the given view.
 */
class ActivityInstructorViewHolder(view: View) : b_2(view) {
    private val bindingDelegate =
        ViewHolderBindingDelegate<ItemActivityInstructorBinding>(view)

    val itemBinding: ItemActivityInstructorBinding by bindingDelegate
}
