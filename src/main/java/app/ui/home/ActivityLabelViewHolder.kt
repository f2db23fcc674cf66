package app.ui.home

import android.view.View
import com.cyvator.databinding.ItemActivityLabelBinding
import e4.b_2
import viewbinding.ViewHolderBindingDelegate

/**
 * Holds the binding for the activity label row; it is created from the given view.
 */
class ActivityLabelViewHolder(view: View) : b_2(view) {
    private val bindingDelegate =
        ViewHolderBindingDelegate<ItemActivityLabelBinding>(view)

    val itemBinding: ItemActivityLabelBinding by bindingDelegate
}
