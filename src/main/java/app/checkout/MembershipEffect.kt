/*
 * Sealed membership effects: singleton objects for the cases with no data, and ViewMembership
 * carrying the Purchase to show.
 */
package app.checkout

import com.cyvator.api.entities.Purchase

sealed class MembershipEffect {
    object Loading : MembershipEffect()
    object Retry : MembershipEffect()

    data class ViewMembership(val purchase: Purchase) : MembershipEffect()

    object Dismiss : MembershipEffect()

    object Back : MembershipEffect()
}
