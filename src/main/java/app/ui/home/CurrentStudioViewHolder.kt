package app.ui.home

import android.view.View
import com.cyvator.databinding.ItemCurrentStudioBinding
import e4.b_2
import viewbinding.ViewHolderBindingDelegate

/**
 * Holds the binding for the current studio row; it is created from the given view.
 */
class CurrentStudioViewHolder(view: View) : b_2(view) {
    private val bindingDelegate =
        ViewHolderBindingDelegate<ItemCurrentStudioBinding>(view)

    val itemBinding: ItemCurrentStudioBinding by bindingDelegate
}
