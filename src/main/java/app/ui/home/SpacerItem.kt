package app.ui.home

import android.view.View
import app.res.LayoutIds
import e4.a_2

/**
 * Empty filler row; nothing is bound because it carries no data.
 */
class SpacerItem() : a_2<SpacerViewHolder>() {

    private val layoutId: Int = LayoutIds.item_spacer

    override fun b(): Int {
        return layoutId
    }

    override fun r(view: View): SpacerViewHolder {
        return SpacerViewHolder(view)
    }

    override fun t(viewHolder: SpacerViewHolder) {
    }

    override fun d(newItem: a_2<*>): Boolean {
        // All spacers are the same item with equal content.
        return f(newItem)
    }

    override fun f(newItem: a_2<*>): Boolean {
        return newItem is SpacerItem
    }
}
