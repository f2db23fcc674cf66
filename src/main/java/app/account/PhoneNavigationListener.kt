/*
 * Declares the five callbacks an implementer supplies for phone-flow navigation.
 */
package app.account

interface PhoneNavigationListener {
    fun onContinue()
    fun onResendCode()
    fun onChangeNumber()
    fun onCancel()
    fun onSuccess()
}
