/*
 * Immutable billing screen state; its defaults start in loading with no details, error or email.
 */
package app.checkout

import com.cyvator.core.billing.detail.entities.BillingDetails

data class BillingState(
    val isLoading: Boolean = true,
    val billingDetails: BillingDetails? = null,
    val error: String? = null,
    val email: String? = null,
)
