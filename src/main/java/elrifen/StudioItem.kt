/*
 * Binds a studio row whose right icon reports taps with the studio to an optional callback. With
 * no callback, a tap does nothing.
 */
package elrifen

import android.view.View
import app.res.LayoutIds
import app.ui.adapter.BindingItem
import com.cyvator.api.entities.Studio

class StudioItem(
    private val studio: Studio,
    private val clickAction: ((Studio) -> Unit)?
) : BindingItem<LafitnessInfoViewHolder>() {

    override val layoutId: Int = LayoutIds.item_partner_info

    private fun onStudioClicked(view: View) {
        clickAction?.invoke(studio)
    }

    override fun areItemsTheSame(other: BindingItem<*>): Boolean =
        other is StudioItem && other.studio == studio

    override fun areContentsTheSame(other: BindingItem<*>): Boolean =
        other is StudioItem && other.studio.id == studio.id

    override fun createViewHolder(view: View): LafitnessInfoViewHolder =
        LafitnessInfoViewHolder(view)

    override fun bindViewHolder(viewHolder: LafitnessInfoViewHolder) = with(viewHolder) {
        // The listener is set on every bind and replaces any listener left by an earlier item that
        // used this view holder.
        itemBinding.rightIcon.setOnClickListener(::onStudioClicked)
    }
}
