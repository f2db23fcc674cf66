/*
 * Shows the join-membership card as a list row. It pairs the join card layout with
 * FendeTraJoinViewHolder and copies the module's two membership texts into the card; it sets no
 * click handling.
 */
package app.fendetra.ui

import app.ui.adapter.BindingItem
import android.view.View
import points.state.PointsState
import app.res.LayoutIds

class FendeTraJoinDelegate(
    private val dataModule: PointsState.JoinModule
) :
    BindingItem<FendeTraJoinViewHolder>() {
    override val layoutId: Int
        get() = LayoutIds.listItemJoinFendeTraCard

    override fun createViewHolder(view: View) = FendeTraJoinViewHolder(view)
    override fun bindViewHolder(viewHolder: FendeTraJoinViewHolder) {
        viewHolder.itemBinding.apply {
            setCardSubtitle(dataModule.membershipTitle)
            setCardTitle(dataModule.membershipDescription)
        }
    }
}
