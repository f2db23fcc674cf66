/*
 * Renders the promo code entry row from a PromoCodeState and reports the user's choices through
 * applyPromoAction as a code paired with a MembershipAction. Binding puts the state's code into
 * the binding's errorMessage field. Both the submit button and the keyboard done action later read
 * that field as the code to apply. The remove icon sends an empty code with REMOVE. The error text
 * is set 50 ms after binding.
 */
package membership.ui

import android.content.res.Resources
import android.view.View
import app.checkout.PromoCodeState
import app.insets.setOnEditorDoneListener
import app.purchase.MembershipAction
import app.res.LayoutIds
import app.res.ResourceIds2
import app.ui.adapter.BindingItem
import app.ui.binding.LoginFormBinding3

internal class PromoCodeItem(
    private val promoCodeState: PromoCodeState,
    private val applyPromoAction: (Pair<String, MembershipAction>) -> Unit
) :
    BindingItem<PromoCodeViewHolder>() {

    private val layoutRes = LayoutIds.item_promo_code

    /**
     * Unique layout ID
     */
    override val layoutId: Int
        get() = layoutRes

    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
        return (newItem as? PromoCodeItem)?.let {
            it.promoCodeState == promoCodeState
        } ?: false
    }

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean {
        // Any PromoCodeItem matches any other, so a new state is treated as an update of the same
        // row.
        return newItem is PromoCodeItem
    }

    override fun createViewHolder(view: View): PromoCodeViewHolder {
        return PromoCodeViewHolder(view)
    }

    /**
     * Shows an error only when the state has one, and picks the message from isApplied. With an
     * error and isApplied true it shows promo_code_processed; with an error and isApplied false it
     * shows promo_code_error. With no error it clears the text.
     */
    private fun LoginFormBinding3.updateError(resources: Resources) {
        inputLayout.error =
            if (promoCodeState.error != null) resources.getString(
                if (promoCodeState.isApplied) ResourceIds2.promo_code_processed
                else ResourceIds2.promo_code_error
            )
            else null
    }

    private fun LoginFormBinding3.onApplyClicked(view: View) {
        // A null errorMessage becomes an empty string before it is sent with APPLY.
        val state = errorMessage ?: ""
        applyPromoAction.invoke(Pair(state, MembershipAction.APPLY))
    }

    private fun onRemoveClicked(view: View) {
        applyPromoAction.invoke(Pair("", MembershipAction.REMOVE))
    }

    override fun bindViewHolder(viewHolder: PromoCodeViewHolder) {
        viewHolder.itemBinding.apply {
            setVisible(promoCodeState.isLoading)
            errorMessage = promoCodeState.promoCode
            // True only for a non-blank code that is applied and not loading. For example,
            // isLoading false, isApplied true and code "X" give true. setLoading then receives
            // true when either loading or this flag holds.
            enabledState =
                !promoCodeState.isLoading && promoCodeState.isApplied && promoCodeState.promoCode.isNotBlank()
            setLoading(promoCodeState.isLoading || enabledState)

            val resources = root.resources
            val helperText = when {
                promoCodeState.error == null && promoCodeState.isApplied == true && promoCodeState.promoCode.isNotBlank() ->
                    resources.getString(ResourceIds2.promo_code_applied)
                else -> null
            }
            // Only set here; the helper text is cleared when the user edits the code
            if (helperText != null) {
                inputLayout.helperText = helperText
            }
            // The error is posted on the input layout 50 ms later instead of being set at once.
            // When the callback runs, it reads this item's promoCodeState.
            inputLayout.postDelayed({
                updateError(resources)
            }, 50L)

            submitButton.setOnClickListener {
                onApplyClicked(it)
            }
            iconImage.setOnClickListener {
                onRemoveClicked(it)
            }
            // Same as onApplyClicked: the current errorMessage, or an empty string, is sent with
            // APPLY.
            inputEditText.setOnEditorDoneListener {
                val state = errorMessage ?: ""
                applyPromoAction.invoke(Pair(state, MembershipAction.APPLY))
            }

        }
    }
}
