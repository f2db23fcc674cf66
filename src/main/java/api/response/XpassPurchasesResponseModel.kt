/*
 * Holds the purchases list parsed from JSON, along with two filters that the plans model uses to
 * pick purchases. One filter keeps purchases with ACTIVE status, and the other keeps purchases
 * whose plan is active.
 */
package api.response

import app.extensions.jsonObjects
import app.model3.SelectionState
import com.cyvator.xpass.models.common.XpassPurchaseModel
import org.json.JSONObject

data class XpassPurchasesResponseModel constructor(
        val purchases: MutableList<XpassPurchaseModel> = mutableListOf()
) {

    companion object PurchasesResponseParser {

        /**
         * Used by merge in the plans model, and it drops purchases with any status other than
         * ACTIVE.
         */
        fun filterValidPurchases(purchases: List<XpassPurchaseModel>): List<XpassPurchaseModel> {
            return purchases.filter { purchase -> purchase.status == SelectionState.ACTIVE }
        }

        fun filterPlanPurchases(purchases: List<XpassPurchaseModel>): List<XpassPurchaseModel> {
            return purchases.filter { purchase -> purchase.plan.active }
        }

        fun parse(json: String): XpassPurchasesResponseModel {
            val root = JSONObject(json)
            val model = XpassPurchasesResponseModel()

            if (root.has("purchases")) {
                val data = root.optJSONArray("purchases")
                val purchases = data.jsonObjects()

                while (purchases.hasNext()) {
                    // Each purchase object is turned back into JSON text, because the purchase
                    // model's fromJson is given a string here.
                    val purchase = purchases.next().toString()
                    val purchaseModel = XpassPurchaseModel.fromJson(purchase)
                    model.purchases.add(purchaseModel)
                }
            }

            return model
        }

    }
}
