/*
 * Binds a points-balance row, with a label showing the points count and a button that reports
 * clicks to an ItemListener. The model's skeleton flag is passed to both text helpers, and while
 * it is set no click listener is attached.
 */
package app.ui.items

import android.view.View
import android.widget.Button

import app.extensions.dp
import app.extensions.setTextOrBlank
import app.points.PointsBalanceAdapterModel
import app.res.ColorIds
import app.res.ResourceIds
import app.res.ResourceIds2
import app.ui.base.BaseViewHolder
import app.ui.base.DebouncedClickListener
import com.cyvator.xpass.common.CommonLabel

class ButtonViewHolder(view: View): BaseViewHolder(view) {
    private val label: CommonLabel = view.findViewById(ResourceIds.pointsBalanceLabel)
    private val button: Button = view.findViewById(ResourceIds.pointsBalanceButton)

    fun bind(model: PointsBalanceAdapterModel, listener: ItemListener) {
        val points = model.points
        val isSkeleton = model.isSkeleton
        label.ensureIconView(125.dp, 25.dp, ColorIds.skeleton)
        // The points value fills the placeholder in the label's string resource.
        val labelText = label.context.getString(ResourceIds2.pointsBalanceLabelText, points)
        label.setTextAndVisibility(isSkeleton, labelText)
        val btnText = button.context.getString(ResourceIds2.pointsBalanceButtonText)
        button.setTextOrBlank(isSkeleton, btnText)
        // The 500L interval and the holder's scope go to DebouncedClickListener.
        if (!isSkeleton){ button.setOnClickListener(DebouncedClickListener(500L, scope, action = { listener.onItemClick() })) }
    }
}
