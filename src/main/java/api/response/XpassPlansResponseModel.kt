/*
 * Parses the packages list of plans and combines it with purchases into display lists. The parser
 * fills packages, and the computed properties split it by the active flag or find the first
 * selected plan. The merge and filter methods build new lists and keep only the first plan for
 * each id. merge and mergeActive write purchase data onto each purchase's plan and return those
 * plans with the changed fields.
 */
package api.response

import api.response.XpassPurchasesResponseModel.PurchasesResponseParser
import app.extensions.jsonObjects
import app.model3.SelectionState
import com.cyvator.xpass.models.common.XpassPlansListModel
import com.cyvator.xpass.models.common.XpassPurchaseModel
import org.json.JSONObject

data class XpassPlansResponseModel(
    val packages: ArrayList<XpassPlansListModel> = ArrayList()
) {

    companion object PlansResponseParser {

        fun parse(json: String): XpassPlansResponseModel {
            val root = JSONObject(json)
            val model = XpassPlansResponseModel()

            // If the packages key is absent, the list stays empty.
            if (root.has("packages")) {
                val data = root.optJSONArray("packages")
                val packages = data.jsonObjects()

                while (packages.hasNext()) {
                    val pack = packages.next()
                    val packModel = XpassPlansListModel.fromJson(pack)

                    model.packages.add(packModel)
                }
            }

            return model
        }
    }

    val inactivePlans: List<XpassPlansListModel>
        get() = packages.filter { plan -> !plan.active }

    val activePlans: List<XpassPlansListModel>
        get() = packages.filter { plan -> plan.active }

    val selectedPlan: XpassPlansListModel?
        get() = packages.firstOrNull { plan -> plan.isSelected }

    /**
     * Example: purchase A is ACTIVE with plan id 1, and purchase B has another status with plan id
     * 2. The active plans have ids 1, 3 (unselected) and 4 (selected). B is dropped and plan 1
     * comes from A with its status and dates. Active plan 1 is skipped as a duplicate, 3 is
     * appended and 4 is left out, which gives [1, 3].
     */
    fun merge(purchases: List<XpassPurchaseModel>): List<XpassPlansListModel> {
        val merged = ArrayList<XpassPlansListModel>()
        val validPurchases = PurchasesResponseParser.filterValidPurchases(purchases)
        val activePlans = this.activePlans

        for (purchase in validPurchases) {
            val plan = purchase.plan

            plan.selectionState = purchase.status
            plan.bookDate = purchase.renewsAt
            plan.credits = purchase.credits
            plan.planId = purchase.id
            merged.add(plan)
        }

        // Active plans without a matching purchase are appended unless selected
        for (activePlan in activePlans) {
            val existingPlan = merged.find { it.id == activePlan.id }
            if (existingPlan == null && !activePlan.isSelected) {
                merged.add(activePlan)
            }
        }

        return merged
    }

    fun mergeActive(purchases: List<XpassPurchaseModel>): List<XpassPlansListModel> {
        val merged = ArrayList<XpassPlansListModel>()
        // Plan purchases are those whose plan is active, and their status is forced to ACTIVE no
        // matter what the purchase status says.
        val planPurchases = PurchasesResponseParser.filterPlanPurchases(purchases)

        for (purchase in planPurchases) {
            val plan = purchase.plan
            plan.selectionState = SelectionState.ACTIVE
            plan.credits = purchase.credits
            merged.add(plan)
        }

        // Unlike merge, this loop scans all packages, active or not, and appends only the selected
        // ones not already present by id.
        for (plan in packages) {
            val existingPlan = merged.find { it.id == plan.id }
            if (existingPlan == null && plan.isSelected) {
                merged.add(plan)
            }
        }

        return merged
    }

    /**
     * Keeps each inactive, unselected plan once per id, and the first occurrence wins, the same as
     * filterPlans(true).
     */
    fun getUniqueInactivePlans(): List<XpassPlansListModel> {
        val gold = ArrayList<XpassPlansListModel>()

        for (plan in inactivePlans) {
            val existingPlan = gold.find { it.id == plan.id }
            if (existingPlan == null && !plan.isSelected) {
                gold.add(plan)
            }
        }

        return gold
    }

    fun filterPlans(filterInactive: Boolean): List<XpassPlansListModel> {
        val planList = ArrayList<XpassPlansListModel>()
        val plans = if (filterInactive) inactivePlans else activePlans

        for (plan in plans) {
            val existingPlan = planList.find { it.id == plan.id }
            if (existingPlan == null && !plan.isSelected) {
                planList.add(plan)
            }
        }

        return planList
    }

}
