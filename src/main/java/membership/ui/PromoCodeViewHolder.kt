package membership.ui

import android.view.View
import app.insets.addAfterTextChangedListener
import adapter.BindingViewHolder
import com.cyvator.databinding.ItemPromoCodeBinding
import viewbinding.ViewHolderBindingDelegate

/**
 * Holder for the promo code row; the text listener is attached once per holder, not once per bind.
 */
class PromoCodeViewHolder(view: View) : BindingViewHolder(view) {

    val itemBinding: ItemPromoCodeBinding by ViewHolderBindingDelegate(view)

    init {
        // Any edit clears both the error and the helper text, so stale feedback never stays next
        // to a changed code.
        itemBinding.promoEditText.addAfterTextChangedListener(
            TextErrorClearer(
                itemBinding
            )
        )
    }
}
