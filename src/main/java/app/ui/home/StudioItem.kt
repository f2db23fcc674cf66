/*
 * Adapter item for one studio row: it binds the studio name as the label and sets itself as the
 * click listener, so a tap hands the studio to clickAction.
 */
package app.ui.home

import android.view.View
import com.cyvator.R
import com.cyvator.core.studio.StudioDto
import app.ui.adapter.BindingItem

class StudioItem(private val studio: StudioDto, private val clickAction: ((StudioDto) -> Unit)) :
        BindingItem<AuthenticatedStudioViewHolder>(), View.OnClickListener {

    override val layoutId: Int = R.layout.item_authenticated_studio

    override fun onClick(v: View?) {
        clickAction.invoke(studio)
    }

    override fun createViewHolder(view: View): AuthenticatedStudioViewHolder = AuthenticatedStudioViewHolder(view)

    override fun bindViewHolder(viewHolder: AuthenticatedStudioViewHolder) = with(viewHolder.itemBinding) {
        setLabel(studio.name)
        setClick(this@StudioItem)
    }

}
