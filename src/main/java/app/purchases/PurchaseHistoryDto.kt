/*
 * Holds one purchase-history entry; of its fields, only title and time may be null.
 */
package app.purchases

import org.joda.time.DateTime

data class PurchaseHistoryDto(
        val type: PurchaseHistoryType,
        val title: String?,
        val occuredOn: String,
        val cost: String,
        val time: DateTime?,
        val status: PurchaseStatus)
