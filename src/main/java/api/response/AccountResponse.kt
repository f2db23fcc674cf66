/*
 * Splits one account JSON payload into five parsed sections: user, purchases, balance, cards and
 * bookings. The parser reads the top-level users, wallets and bookings objects. It turns each
 * section back into a string and hands it to that section's own parser. Purchases and balances are
 * taken from inside wallets.
 */
package api.response

import api.response.XpassPurchasesResponseModel.PurchasesResponseParser
import org.json.JSONObject

class AccountResponse(
        val userResponseModel: XpassUserResponseModel = XpassUserResponseModel(),
        val purchasesResponseModel: XpassPurchasesResponseModel = XpassPurchasesResponseModel(),
        val balanceResponseModel: XpassBalanceResponse = XpassBalanceResponse(),
        val cardsResponseModel: CardsResponse = CardsResponse(),
        val bookingsResponseModel: XpassBookingsResponse = XpassBookingsResponse()
) {

    companion object AccountResponseParser {

        fun parse(json: String): AccountResponse {
            val root = JSONObject(json)

            // A missing or non-object section yields an empty string rather than null. Each
            // section parser is still called and decides for itself how to handle that input.
            val userRoot = root.optJSONObject("users")?.toString() ?: ""
            val user = XpassUserResponseModel.fromJson(userRoot)

            val wallet = root.optJSONObject("wallets")

            val purchasesRoot = wallet?.optJSONObject("purchases")?.toString() ?: ""
            val purchases = PurchasesResponseParser.parse(purchasesRoot)

            val balanceRoot = wallet?.optJSONObject("balances")?.toString() ?: ""
            val balance = XpassBalanceResponse.fromJson(balanceRoot)

            // Cards are read from the whole wallet object
            val cardsRoot = wallet?.toString() ?: ""
            val cards = CardsResponse.parse(cardsRoot)

            val bookingsRoot = root.optJSONObject("bookings")?.toString() ?: ""
            val bookings = XpassBookingsResponse.fromJson(bookingsRoot)

            return AccountResponse(user, purchases, balance, cards, bookings)
        }

    }
}
