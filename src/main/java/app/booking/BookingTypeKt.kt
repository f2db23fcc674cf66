/*
 * Turns a purchase history type into a localized label: BOOKING reads the bookings string, and any
 * other type reads package_caps.
 */
package app.booking

import android.content.Context
import app.purchases.PurchaseHistoryType
import app.res.ResourceIds2

internal fun PurchaseHistoryType.toLabel(context: Context): String {
    return if (this == PurchaseHistoryType.BOOKING) {
        context.getString(ResourceIds2.bookings)
    } else {
        context.getString(ResourceIds2.package_caps)
    }
}
