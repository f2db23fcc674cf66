package billing

import com.cyvator.core.billing.detail.entities.BillingDetails

/**
 * Immutable billing screen state. The defaults describe loading, with no error, email or details
 * yet.
 */
data class ViewState(
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val email: String? = null,
    val billingDetails: BillingDetails? = null,
    val bankingDetails: BillingDetails? = null
)
