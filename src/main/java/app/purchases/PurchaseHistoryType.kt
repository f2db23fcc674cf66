/*
 * Distinguishes the two kinds of purchase-history entry, bookings and purchases.
 */
package app.purchases

enum class PurchaseHistoryType {
    BOOKING,
    PURCHASE
}
