/*
 * Lists the four status values a purchase-history entry can carry.
 */
package app.purchases

enum class PurchaseStatus {
    NONE,
    USER_CANCELLED,
    STUDIO_CANCELLED,
    EXPIRED
}
