package app.purchase

import billing.update.UpdateBankingDetailsDto
import billing.update.toRequestData
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test

/** Bank details entered in the form reach the payment-source request under the API's field names. */
class BankingDetailsRequestTest {
    @Test
    fun everyBankFieldIsSentIncludingTheAccountType() {
        val dto = UpdateBankingDetailsDto(true, "Maya", "Lopez", "110000000", "000123456789", "checking", "US")
        val json = Gson().toJsonTree(dto.toRequestData()) as JsonObject
        assertEquals("checking", json["bank_account_type"].asString)
        assertEquals("110000000", json["bank_routing_number"].asString)
        assertEquals("000123456789", json["bank_account_number"].asString)
        assertEquals("US", json["country_code"].asString)
        assertEquals(true, json["is_default"].asBoolean)
    }
}
