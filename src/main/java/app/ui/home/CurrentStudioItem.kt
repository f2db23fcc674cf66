package app.ui.home

import android.view.View
import app.res.LayoutIds
import e4.a_2

/**
 * Row showing the current studio name. Only b, r and t are overridden here.
 */
class CurrentStudioItem(
    private val name: String) : a_2<CurrentStudioViewHolder>() {

    private val layoutId: Int = LayoutIds.item_current_studio

    override fun b(): Int {
        return layoutId
    }

    override fun r(view: View): CurrentStudioViewHolder {
        return CurrentStudioViewHolder(view)
    }

    override fun t(viewHolder: CurrentStudioViewHolder) {
        // Binds the studio name as the row title.
        viewHolder.itemBinding.setTitle(name)
    }
}
