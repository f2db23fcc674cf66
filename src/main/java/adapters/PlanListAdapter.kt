/*
 * Plans sit in a mutable list that submitList replaces as a whole, redrawing every row.
 * createItemView inflates the single plan layout whatever the view type, and onBindViewHolder
 * casts each holder to PlanViewHolder and binds the plan at that position with the shared handler.
 * The click goes through a DebouncedClickListener built on the holder's scope.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.model3.SelectionState
import app.ui.base.BaseAdapter
import app.ui.base.BaseViewHolder
import app.ui.base.DebouncedClickListener
import com.cyvator.R
import com.cyvator.xpass.models.common.XpassPlansListModel
import kotlinx.coroutines.CoroutineScope
import lk.PlanActionHandler

/**
 * The rows of an xpass plans list: each plan's name, its credits and price, and one button that
 * buys the plan, or, for a plan the member holds (ACTIVE), cancels their purchase of it.
 */
class PlanListAdapter(
    private val handler: PlanActionHandler,
    scopeProvider: () -> CoroutineScope
) : BaseAdapter(scopeProvider) {

    private val items = mutableListOf<XpassPlansListModel>()

    /** Replaces the rows with the given plans. */
    fun submitList(list: List<XpassPlansListModel>) {
        // The list is cleared and refilled rather than diffed, so notifyDataSetChanged rebinds
        // every row, even unchanged ones.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * viewType is ignored and every row gets the same layout, which is why the cast to
     * PlanViewHolder in onBindViewHolder holds.
     */
    override fun createItemView(parent: ViewGroup, viewType: Int): BaseViewHolder =
        PlanViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.xpass_item_plan, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        (holder as PlanViewHolder).bind(items[position], handler)
    }

    override fun getItemCount(): Int = items.size

    private class PlanViewHolder(view: View) : BaseViewHolder(view) {
        private val name: TextView = view.findViewById(R.id.planName)
        private val detail: TextView = view.findViewById(R.id.planDetail)
        private val button: Button = view.findViewById(R.id.planButton)

        fun bind(plan: XpassPlansListModel, handler: PlanActionHandler) {
            val context = itemView.context
            name.text = plan.name
            detail.text = context.getString(R.string.xpass_plan_detail, plan.credits, plan.getPriceText(context))
            // held is read once per bind and captured by the click lambda, so the button keeps its
            // action until the row is bound again, for example after submitList.
            val held = plan.selectionState == SelectionState.ACTIVE
            button.setText(if (held) R.string.xpass_plan_cancel else R.string.xpass_plan_buy)
            // Holders are reused across plans; setting a new listener on each bind replaces the
            // previous plan's listener.
            button.setOnClickListener(DebouncedClickListener(500L, scope) {
                if (held) handler.cancelPlan(plan) else handler.buyPlan(plan)
            })
        }
    }
}
