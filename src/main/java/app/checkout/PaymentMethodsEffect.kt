/*
 * Lists one-off outcomes for payment methods; NavigateBack is the only case.
 */
package app.checkout

sealed class PaymentMethodsEffect {

    object NavigateBack : PaymentMethodsEffect()
}
