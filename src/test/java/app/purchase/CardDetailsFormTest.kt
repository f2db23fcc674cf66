/*
 * Fills the card form without a country and checks it is invalid, then picks one and compares the
 * whole built request; a one-digit change to the card number invalidates it again.
 */
package app.purchase

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.billing.form.CardDetailsViewModel
import billing.update.UpdateBillingDetailsDto
import com.cyvator.api.entities.response.CountryCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The card form: valid only with a country and every field passing; its request carries a full expiry and the country code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardDetailsFormTest {
    @Test
    fun formIsValidOnlyOnceACountryIsChosenAndTheRequestCarriesAFullExpiry() {
        val form = CardDetailsViewModel(ApplicationProvider.getApplicationContext())
        form.nameField.value = "4111 1111 1111 1111"
        form.expiryField.value = "3/29"
        form.accountField.value = "123"
        form.confirmEmailField.value = "10002"
        assertFalse(form.formValid)

        form.country = CountryCode.USA
        assertTrue(form.formValid)
        // The expiry "3/29" goes out as month "03" and year "2029", and CountryCode.USA as the
        // two-letter "US".
        assertEquals(UpdateBillingDetailsDto(false, "4111 1111 1111 1111", "123", "03", "2029", "10002", "US"),
            form.buildRequest())

        // Only the last digit changes: 4111 1111 1111 1111 passes the Luhn checksum, and the same
        // number ending in 2 does not.
        form.nameField.value = "4111 1111 1111 1112"
        assertFalse(form.formValid)
    }
}
