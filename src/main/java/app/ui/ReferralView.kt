/*
 * Refreshable view contract for hiding the loading state and showing errors.
 */
package app.ui

import com.cyvator.core.Refreshable2

interface ReferralView :
    Refreshable2 {
    fun hideLoading()
    fun showError()
}
