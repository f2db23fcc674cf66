package app.extensions2

import com.cyvator.api.entities.Purchase
import com.cyvator.api.entities.response.PurchasesResponse

// Checks if there are any unused purchases.
fun PurchasesResponse.hasPurchases(): Boolean {
    // A purchase counts only while it is unused. An empty purchases list gives false.
    return this.purchases.any { it.isUnused() }
}

// Checks if there are purchases or remaining credits.
fun PurchasesResponse.hasPurchasesOrCredits(): Boolean {
    // Remaining credits count only when above zero, so zero credits with no unused purchase gives
    // false.
    return hasPurchases() || this.remainingCredits > 0
}

// Checks if there is an active (unlimited) purchase.
fun PurchasesResponse.hasActivePurchase(): Boolean {
    // This needs both conditions at once: the purchase is unused and its package is unlimited.
    return this.purchases.any { it.isUnused() && it.purchasedPackage.unlimited }
}

// Determines if a purchase is unused based on its expiration.
fun Purchase.isUnused(): Boolean {
    // This goes by seemsExpired alone; no other field of the purchase is checked.
    return !this.seemsExpired
}
