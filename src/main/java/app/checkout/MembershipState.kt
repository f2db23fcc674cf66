/*
 * Membership screen state; by default loading is off, strings are empty, purchases is null rather
 * than empty, floating credits are zero and purchase is enabled.
 */
package app.checkout

import com.cyvator.api.entities.Purchase

data class MembershipState(
    val isLoading: Boolean = false,
    val error: String? = null,

    val studioName: String = "",
    val email: String? = null,
    val studioId: String = "",

    val purchases: List<Purchase>? = null,

    val floatingCredits: Int = 0,
    val isPurchaseEnabled: Boolean = true
)
