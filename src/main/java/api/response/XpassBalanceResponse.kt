/*
 * Builds a balance reply from JSON text. The "balances" object becomes a FilterModel, and each
 * free booking's "schedule_entry" becomes a class model. The "free_classes_purchased" flag is then
 * written onto that FilterModel. The flag is applied after balances are parsed, so it lands on the
 * final balance object and not on a default that would later be replaced.
 */
package api.response

import app.sections.FilterModel
import app.extensions.jsonObjects
import com.cyvator.xpass.models.common.XpassClassModel
import org.json.JSONObject

data class XpassBalanceResponse(var balance: FilterModel = FilterModel(),
                                val freeClasses: ArrayList<XpassClassModel> = arrayListOf()) {

    companion object {
        fun fromJson(s: String): XpassBalanceResponse {

            val root = JSONObject(s)

            val response = XpassBalanceResponse()

            // Without "balances", the default FilterModel is kept.
            if (root.has("balances")) {
                val balances = root.optJSONObject("balances")
                // The object is re-serialized because FilterModel parses from a string.
                response.balance = FilterModel.fromJson(balances.toString())
            }

            if (root.has("free_class_bookings")) {
                val freeClassBookings = root.optJSONArray("free_class_bookings")
                // Entries are appended in the array's order, one class per booking.
                for (freeBooking in freeClassBookings.jsonObjects()) {
                    val scheduleEntry = freeBooking.optJSONObject("schedule_entry")
                    response.freeClasses.add(XpassClassModel.FACTORY.fromJson(scheduleEntry))
                }
            }

            if (root.has("free_classes_purchased")) {
                val freeClassPurchased = root.optBoolean("free_classes_purchased")
                response.balance.freeClassesPurchased = freeClassPurchased
            }

            return response
        }

    }
}
