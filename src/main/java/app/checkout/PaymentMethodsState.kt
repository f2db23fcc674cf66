/*
 * Holds the payment methods screen's purchase list, error and email, starting in a loading state
 * with an empty list.
 */
package app.checkout

import app.purchases.PurchaseHistoryDto

data class PaymentMethodsState(
    val data: List<PurchaseHistoryDto> = emptyList(),
    val errorMessage: String? = null,
    val isLoading: Boolean = true,
    val email: String? = null
) {
    override fun toString(): String =
        "ViewState(data=$data, errorMessage=$errorMessage, isLoading=$isLoading, email=$email)"
}
