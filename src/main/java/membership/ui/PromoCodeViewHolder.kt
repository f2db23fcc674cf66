/*
 * Row holder for the promo code form. When it is created, it attaches a TextErrorClearer to the
 * input, so every text change clears the error and helper text.
 */
package membership.ui

import android.view.View
import app.insets.addAfterTextChangedListener
import adapter.BindingViewHolder
import app.ui.binding.LoginFormBinding3
import viewbinding.ViewHolderBindingDelegate

class PromoCodeViewHolder(view: View) : BindingViewHolder(view) {

    val itemBinding: LoginFormBinding3 by ViewHolderBindingDelegate(view)

    init {
        itemBinding.inputEditText.addAfterTextChangedListener(
            TextErrorClearer(
                itemBinding
            )
        )
    }
}
