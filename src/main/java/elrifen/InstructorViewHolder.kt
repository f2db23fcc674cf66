package elrifen

import android.view.View
import adapter.BindingViewHolder
import com.cyvator.databinding.ItemInstructorBinding
import viewbinding.ViewHolderBindingDelegate

/**
 * Gives typed access to the instructor card layout.
 */
class InstructorViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding by ViewHolderBindingDelegate<ItemInstructorBinding>(view)
}
