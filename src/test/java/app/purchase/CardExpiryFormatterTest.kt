package app.purchase

import app.billing.form.CardExpiryFormatter
import org.junit.Assert.assertEquals
import org.junit.Test

/** Card expiry as typed: the month is told from its digits and the slash is put in by the formatter. */
class CardExpiryFormatterTest {
    @Test
    fun slashGoesAfterTheMonthHoweverItIsTyped() {
        assertEquals("12/25", CardExpiryFormatter.format("1225"))
        assertEquals("12/25", CardExpiryFormatter.format("12/25"))
        assertEquals("3/25", CardExpiryFormatter.format("325"))
        assertEquals("1/5", CardExpiryFormatter.format("15"))
        assertEquals("3/25", CardExpiryFormatter.format("32599"))
    }
}
