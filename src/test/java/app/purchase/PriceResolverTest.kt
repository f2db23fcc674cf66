/*
 * Pins down how a price line is chosen. resolvePrice prefers a description, then a recurring
 * interval, then an expiry, then a plain interval. formatPrice joins the price and that line with
 * a dash, or returns the bare price when there is no line. purchasePrice picks which of a
 * purchase's prices to show and appends its expiry.
 */
package app.purchase

import app.media.ValidationMessage
import app.res.PluralIds
import app.res.ResourceIds2
import com.cyvator.api.entities.Package
import com.cyvator.api.entities.PackageType
import com.cyvator.api.entities.Price
import com.cyvator.api.entities.Purchase
import com.cyvator.api.entities.RecursionInterval
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test

/** The price line of a package or purchase: which rule wins, and when the bare price shows. */
class PriceResolverTest {
    private val expiry = DateTime(2026, 3, 1, 12, 0)

    /**
     * Only the recurring flag, interval, interval count and description vary. Every other
     * constructor slot stays fixed, and the price text is always $100.00.
     */
    private fun pkg(recurring: Boolean, interval: RecursionInterval?, count: Int?, description: String? = null) = Package(
        "p", "c", null, "Pack", PackageType.PACKAGE, Price("$100.00", 100.0, "USD"), recurring, false, false, false,
        false, false, false, emptyList(), null, 5, interval, count, null, description
    )

    @Test
    fun descriptionWinsThenRecurringIntervalThenExpiryThenPlainInterval() {
        assertEquals(ValidationMessage.Str("Ten rides"), pkg(true, RecursionInterval.MONTH, 1, "Ten rides").resolvePrice(expiry))
        // A recurring monthly package with count 2 resolves to the months plural, with quantity 2
        // and 2 as its format argument. The expiry passed in is ignored here.
        assertEquals(ValidationMessage.Plural(PluralIds.recurringIntervalMonths, 2, listOf(2)),
            pkg(true, RecursionInterval.MONTH, 2).resolvePrice(expiry))
        // Recurring with a DATE interval and no expiry gives the recurring-on-date resource, with
        // no format arguments.
        assertEquals(ValidationMessage.Res(ResourceIds2.recurringOnDate), pkg(true, RecursionInterval.DATE, 4).resolvePrice(null))
        // This package is not recurring, so the given expiry wins over its 30-day interval. With a
        // null expiry, the next assertion falls through to the interval plural.
        assertEquals(ValidationMessage.Res(ResourceIds2.validUntilDate, listOf("03/01/26")),
            pkg(false, RecursionInterval.DAY, 30).resolvePrice(expiry))
        assertEquals(ValidationMessage.Plural(PluralIds.intervalDays, 30, listOf(30)),
            pkg(false, RecursionInterval.DAY, 30).resolvePrice(null))
    }

    @Test
    fun nothingToAddLeavesTheBarePriceWithoutSeparator() {
        // A non-recurring DATE interval without an expiry adds nothing, and neither does a null
        // interval. Both leave the bare price text with no dash.
        assertEquals(ValidationMessage.Str("$100.00"), pkg(false, RecursionInterval.DATE, 1).formatPrice())
        assertEquals(ValidationMessage.Str("$100.00"), pkg(false, null, null).formatPrice())
        assertEquals(ValidationMessage.Format("$100.00 - %s", listOf(ValidationMessage.Plural(PluralIds.intervalMonths, 3, listOf(3)))),
            pkg(false, RecursionInterval.MONTH, 3).formatPrice())
    }

    @Test
    fun aRecurringPurchaseShowsItsRecurringPriceAndAnyOtherItsTotalWithItsExpiry() {
        fun purchase(recurring: Boolean) = Purchase(
            "pu", pkg(false, null, null), recurring, false, Price("$80.00", 80.0, "USD"), Price("$90.00", 90.0, "USD"),
            5, 5, false, true, null, null, null, expiry, Price("$70.00", 70.0, "USD")
        )
        // The recurring purchase shows the last Price argument, $70.00. The other purchase shows
        // the second, $90.00. The first, $80.00, shows in neither, and both append the same expiry
        // line.
        assertEquals(ValidationMessage.Format("$70.00 - %s", listOf(ValidationMessage.Res(ResourceIds2.validUntilDate, listOf("03/01/26")))),
            purchase(true).purchasePrice())
        assertEquals(ValidationMessage.Format("$90.00 - %s", listOf(ValidationMessage.Res(ResourceIds2.validUntilDate, listOf("03/01/26")))),
            purchase(false).purchasePrice())
    }
}
