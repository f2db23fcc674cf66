/*
 * Binds a call-to-action button for a studio and passes the studio to the given callback on tap,
 * reusing OpeningSoonViewHolder's single-button binding.
 */
package elrifen

import android.view.View
import app.res.LayoutIds
import app.ui.adapter.BindingItem
import com.cyvator.core.studio.StudioDto

class StudioCtaItem(
    private val studio: StudioDto,
    private val ctaClickAction: (StudioDto) -> Unit
) : BindingItem<OpeningSoonViewHolder>() {

    override val layoutId: Int = LayoutIds.studioCta

    private fun onCtaClicked(view: View) {
        ctaClickAction(studio)
    }

    override fun areItemsTheSame(other: BindingItem<*>): Boolean =
        areContentsTheSame(other)

    /**
     * Only the type is compared, so a different studio alone does not make two items differ.
     */
    override fun areContentsTheSame(other: BindingItem<*>): Boolean =
        other is StudioCtaItem

    override fun createViewHolder(view: View): OpeningSoonViewHolder =
        OpeningSoonViewHolder(view)

    override fun bindViewHolder(viewHolder: OpeningSoonViewHolder) {
        viewHolder.itemBinding.button.setOnClickListener(::onCtaClicked)
    }
}
