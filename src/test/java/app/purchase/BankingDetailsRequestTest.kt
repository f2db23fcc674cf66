/*
 * Fills the bank form's fields and selections one at a time and watches formValid flip, then
 * serializes the built payload with Gson to check the keys and codes it sends.
 */
package app.purchase

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.billing.form.BankingDetailsViewModel
import billing.update.toRequestData
import com.cyvator.api.entities.response.AccountType
import com.cyvator.api.entities.response.CountryCode
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The bank form: valid only with both selections and matching confirmation, and its request sends
 * the chosen account type and country as the API's codes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BankingDetailsRequestTest {
    @Test
    fun theRequestCarriesTheAccountTypeAndCountryCodes() {
        val form = BankingDetailsViewModel(ApplicationProvider.getApplicationContext())
        form.nameField.value = "Maya"
        form.routingField.value = "Lopez"
        form.accountField.value = "110000000"
        // formValid needs emailField and confirmEmailField to match; the last assertion breaks the
        // match by one digit.
        form.emailField.value = "000123456"
        form.confirmEmailField.value = "000123456"
        form.accountType = AccountType.PERSONAL_SAVING
        // Every field is filled and the account type chosen, yet without a country the form stays
        // invalid.
        assertFalse(form.formValid)
        form.countryCode = CountryCode.AUSTRALIA
        assertTrue(form.formValid)

        val json = Gson().toJsonTree(form.buildPayload().toRequestData()) as JsonObject
        // PERSONAL_SAVING goes out in lower case and AUSTRALIA as the three-letter "AUS"; the
        // value typed into accountField is what reaches bank_routing_number.
        assertEquals("personal_saving", json["bank_account_type"].asString)
        assertEquals("AUS", json["country_code"].asString)
        assertEquals("110000000", json["bank_routing_number"].asString)

        form.confirmEmailField.value = "000123457"
        assertFalse(form.formValid)
    }
}
