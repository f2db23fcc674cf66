/*
 * Packages screen state that starts in loading, with empty lists, zero floating credits, purchase
 * hidden and no booking.
 */
package app.checkout

import com.cyvator.api.entities.Package
import com.cyvator.api.entities.Purchase
import com.cyvator.api.entities.response.Booking
import app.purchases.OfferDto

/**
 * Memberships, packages and singleSessions are three separate lists of the same Package type;
 * booking stays null unless a new instance supplies it.
 */
data class PackagesState(
    val isLoading: Boolean = true,

    val studioName: String = "",
    val email: String? = null,
    val memberships: List<Package> = listOf(),
    val packages: List<Package> = listOf(),
    val singleSessions: List<Package> = listOf(),
    val purchases: List<Purchase> = listOf(),
    val offers: List<OfferDto> = listOf(),
    val floatingCredits: Int = 0,

    val error: String? = null,

    val canBuyMembership: Boolean = false,
    val isPurchaseVisible: Boolean = false,

    val isPresaleStudio: Boolean = false,
    val isAfterBooked: Boolean = false,
    val booking: Booking? = null
)
