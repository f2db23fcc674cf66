/*
 * Refreshable listener contract, called through onBillingDetailsChanged whenever billing details
 * change.
 */
package app.billing.form

import com.cyvator.core.Refreshable

interface BillingDetailsListener : Refreshable {
    fun onBillingDetailsChanged()
}
