/*
 * Shows one earn-points entry as a list row. The adapter inflates the hint layout and wraps it in
 * FendeTraEarnViewHolder; binding then copies four fields of the module into the card's setters
 * and makes the whole row clickable.
 */
package app.fendetra.ui

import app.ui.adapter.BindingItem
import android.view.View

import points.state.PointsState
import app.res.LayoutIds

class FendeTraEarnDelegate(
    private val dataModule: PointsState.EarnPointsModule,
    private val onClickListener: (() -> Unit)?
) :
    BindingItem<FendeTraEarnViewHolder>() {
    override val layoutId: Int
        get() = LayoutIds.listItemFendeTraHint

    private fun onActionClick(view: View) {
        // A null callback leaves the row click doing nothing.
        onClickListener?.invoke()
    }

    override fun createViewHolder(view: View) = FendeTraEarnViewHolder(view)

    override fun bindViewHolder(viewHolder: FendeTraEarnViewHolder) {
        viewHolder.itemBinding.apply {
            setIconUrl(dataModule.title)
            setTitleText(dataModule.date)
            setSubtitleText(dataModule.earnedPoints)
            setFooterText(dataModule.bannerImageUrl)
            root.setOnClickListener { onActionClick(it) }
        }
    }
}
