/*
 * Holds the gift card field's binding and, once per holder in init, clears its error and helper
 * text whenever the typed text changes, so old feedback disappears as the user edits.
 */
package membership.ui

import adapter.BindingViewHolder
import android.view.View
import app.insets.addAfterTextChangedListener
import app.ui.binding.LoginFormBinding
import viewbinding.ViewHolderBindingDelegate

internal class GiftCardViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding by ViewHolderBindingDelegate<LoginFormBinding>(view)

    init {
        itemBinding.run {
            inputField.addAfterTextChangedListener { _, _ ->
                inputLayout.error = null
                inputLayout.helperText = null
            }
        }
    }
}
