/*
 * Turns a package's terms into a display message that can follow its price. resolvePrice uses the
 * first case that matches, in this order: an explicit description, recurring interval terms, an
 * expiry time, non-recurring interval terms, and otherwise an empty message. formatPrice puts the
 * price string in front of that message. purchasePrice feeds it the purchase's price and its
 * credit expiry.
 */
package app.purchase

import app.media.ValidationMessage
import app.res.PluralIds
import app.res.ResourceIds2
import com.cyvator.api.entities.Package
import com.cyvator.api.entities.Purchase
import com.cyvator.api.entities.RecursionInterval
import org.joda.time.DateTime

fun Package.resolvePrice(time: DateTime?): ValidationMessage {
    // Copied into locals so the null checks below can smart-cast them.
    val description = description
    val interval = interval
    val intervalCount = intervalCount
    return when {
        description != null -> ValidationMessage.Str(description)
        // A recurring package with only one of interval or intervalCount set skips this case and
        // falls through to the time check.
        recurring && interval != null && intervalCount != null -> when (interval) {
            RecursionInterval.DAY -> ValidationMessage.plural(PluralIds.recurringIntervalDays, intervalCount, intervalCount)
            RecursionInterval.MONTH -> {
                ValidationMessage.plural(PluralIds.recurringIntervalMonths, intervalCount, intervalCount)
            }
            RecursionInterval.DATE -> ValidationMessage.Res(ResourceIds2.recurringOnDate)
        }
        // The pattern MM/dd/YY gives month, day and a two-digit year.
        time != null -> ValidationMessage.resource(
            ResourceIds2.validUntilDate,
            time.toString("MM/dd/YY")
        )
        interval != null && intervalCount != null -> when (interval) {
            RecursionInterval.DAY -> ValidationMessage.plural(PluralIds.intervalDays, intervalCount, intervalCount)
            RecursionInterval.MONTH -> ValidationMessage.plural(PluralIds.intervalMonths, intervalCount, intervalCount)
            RecursionInterval.DATE -> {
                ValidationMessage.EmptyMessage
            }
        }
        else -> ValidationMessage.EmptyMessage
    }
}

fun Package.formatPrice(
    priceStr: String = price.formatted,
    time: DateTime? = null
): ValidationMessage {
    val resolved = resolvePrice(time)
    // With an empty result only the price shows, for example "9.99". Otherwise the result is "9.99
    // - " followed by the resolved text.
    return if (resolved == ValidationMessage.EmptyMessage) {
        ValidationMessage.Str(priceStr)
    } else {
        ValidationMessage.formatted("$priceStr - %s", resolved)
    }
}

fun Purchase.purchasePrice() = run {
    // A recurring purchase with no recurring price gets an empty price string here.
    val priceStr = if (isRecurring) recurringPrice?.formatted.orEmpty() else totalPrice.formatted
    purchasedPackage.formatPrice(priceStr, creditsExpireAt)
}
