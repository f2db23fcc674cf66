package ui.viewholder

import android.view.View
import android.view.ViewGroup
import app.common.BaseViewHolder
import app.extensions.DimensionUtil

class ItemViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * When false the width from layout is left untouched.
     */
    fun applyWidth(fixedWidth : Boolean){
        if(fixedWidth){
            val gridLayoutManagerCompat = itemView.layoutParams as ViewGroup.LayoutParams
            // Replaces the width with 15 dp converted to pixels for this device.
            gridLayoutManagerCompat.width = DimensionUtil.dpToPx(15)
            // Reassigning layoutParams makes the view request a new layout.
            itemView.layoutParams = gridLayoutManagerCompat
        }
    }
}
