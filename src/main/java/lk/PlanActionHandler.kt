package lk

import com.cyvator.xpass.models.common.XpassPlansListModel

/** What a plan row's button does: buy the plan, or cancel the member's purchase of it. */
interface PlanActionHandler {
    fun buyPlan(plan: XpassPlansListModel)

    fun cancelPlan(plan: XpassPlansListModel)
}
