/*
 * Extends Refreshable and adds one no-argument callback, onContinueClicked.
 */
package app.billing.form

import com.cyvator.core.Refreshable

interface BankingDetailsListener : Refreshable {
    fun onContinueClicked()
}
