/*
 * Sealed set of billing effects; Close is its only case, a stateless singleton.
 */
package app.checkout

sealed class BillingEffect {

    object Close : BillingEffect()

}
