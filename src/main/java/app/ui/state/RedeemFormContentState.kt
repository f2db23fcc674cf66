package app.ui.state

import app.rewards5.ContentState

/**
 * The redeem form as its binding's content state: confirming submits the form, cancelling closes
 * it.
 */
interface RedeemFormContentState : ContentState {
    fun submitRedeemForm()
    fun onClose()

    override fun onConfirm() = submitRedeemForm()
    override fun onCancel() = onClose()
}
