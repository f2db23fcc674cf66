package app.ui.home

import android.view.View
import com.cyvator.databinding.ItemButtonBinding
import e4.b_2
import viewbinding.ViewHolderBindingDelegate

/**
 * Holds the button row's binding, created lazily from the row view.
 */
class ButtonViewHolder(view: View) : b_2(view) {
    private val bindingDelegate =
        ViewHolderBindingDelegate<ItemButtonBinding>(view)

    val itemBinding: ItemButtonBinding by bindingDelegate
}
