package app.home2

import app.ui.adapter.BindingItem
import android.view.View
import com.cyvator.api.entities.Studio
import app.home3.HomeView
import app.res.LayoutIds

class StudioSocialLinksAdapter(private val studio: Studio, private val listener: HomeView) : BindingItem<SocialLinksViewHolder>() {
    private val viewType = LayoutIds.item_home_opening_soon_social_links
    override val layoutId: Int get() = viewType
    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean =
        newItem is StudioSocialLinksAdapter && newItem.studio == studio
    /**
     * Any other StudioSocialLinksAdapter counts as the same row; its content differs when the
     * studio differs, so a different studio causes a rebind through diffing.
     */
    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean = newItem is StudioSocialLinksAdapter
    override fun createViewHolder(view: View): SocialLinksViewHolder = SocialLinksViewHolder(view)
    override fun bindViewHolder(viewHolder: SocialLinksViewHolder) {
        viewHolder.itemBinding.let { binding ->
            binding.setStudio(this.studio)
            binding.setPresenter(listener)
        }
    }
}
