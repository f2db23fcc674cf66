/*
 * Lets a list row be forced to a fixed width of 15 dp converted to pixels; otherwise its inflated
 * width is kept.
 */
package ui.viewholder

import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseViewHolder
import com.cyvator.core.DimensionUtils

class ItemViewHolder(view: View) : BaseViewHolder(view) {

    fun applyWidth(fixedWidth : Boolean){
        if(fixedWidth){
            val gridLayoutManagerCompat = itemView.layoutParams as ViewGroup.LayoutParams
            gridLayoutManagerCompat.width = DimensionUtils.dpToPx(15f)
            // Reassigning the params makes the view request a new layout with the new width.
            itemView.layoutParams = gridLayoutManagerCompat
        }
    }
}
