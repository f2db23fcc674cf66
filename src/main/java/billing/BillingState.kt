/*
 * Marks the billing flow as either Idle or Done.
 */
package billing

sealed class BillingState {
    object Idle : BillingState()
    object Done : BillingState()
}
