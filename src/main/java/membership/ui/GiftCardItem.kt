/*
 * Renders a gift card entry field from a GiftCardState and reports user actions through a
 * callback. The button and the keyboard done action send the typed code with APPLY, and the icon
 * sends an empty code with REMOVE. The state decides the loading flag and the helper and error
 * text shown.
 */
package membership.ui

import app.ui.adapter.BindingItem
import android.view.View
import app.checkout.GiftCardState
import app.insets.setOnEditorDoneListener
import app.purchase.MembershipAction
import com.cyvator.R

internal class GiftCardItem(
    private val giftCardState: GiftCardState,
    private val applyGiftCardAction: (Pair<String, MembershipAction>) -> Unit
) : BindingItem<GiftCardViewHolder>() {
    override val layoutId = R.layout.item_gift_card

    override fun areItemsTheSame(newItem: BindingItem<*>) = newItem is GiftCardItem && newItem.giftCardState == giftCardState

    override fun areContentsTheSame(newItem: BindingItem<*>) = newItem is GiftCardItem

    override fun createViewHolder(view: View) = GiftCardViewHolder(view)

    override fun bindViewHolder(viewHolder: GiftCardViewHolder) {
        viewHolder.itemBinding.apply {
            setRequired(giftCardState.isLoading)
            setHint(giftCardState.giftCard)
            setEnabled(!giftCardState.isLoading && giftCardState.isApplied && giftCardState.giftCard.isNotBlank())
            setLoading(giftCardState.isLoading)

            val resources = root.resources

            // Helper text is only ever set here, for an applied, non-blank code with no error.
            // Clearing it is left to the text listener in GiftCardViewHolder.
            if (giftCardState.error == null && giftCardState.isApplied && giftCardState.giftCard.isNotBlank()) {
                inputLayout.helperText = resources.getString(R.string.membership_gift_card_applied)
            }

            // The error is posted to run after 50 ms on the view's thread. An error while applied
            // shows the remove message, an error otherwise shows the apply message, and no error
            // clears the field.
            inputLayout.postDelayed({
                inputLayout.error = if (giftCardState.error != null) {
                    resources.getString(
                        if (giftCardState.isApplied) {
                            R.string.membership_gift_card_error_remove
                        } else {
                            R.string.membership_gift_card_error_apply

                        }
                    )
                } else null
            }, 50)

            button.setOnClickListener { applyGiftCardAction.invoke(Pair(text.orEmpty(), MembershipAction.APPLY)) }
            iconView.setOnClickListener { applyGiftCardAction.invoke(Pair("", MembershipAction.REMOVE)) }
            inputField.setOnEditorDoneListener { applyGiftCardAction.invoke(Pair(text.orEmpty(), MembershipAction.APPLY)) }
        }
    }
}
