/*
 * A home-list row for a studio's about card. On bind it gives the card the HomeView listener and a
 * StudioViewModel that belongs to this row instance, then passes the studio and the two flags into
 * that view model.
 */
package app.home2

import app.ui.adapter.BindingItem
import android.view.View
import com.cyvator.api.entities.Studio
import app.home3.HomeView
import app.res.LayoutIds
import booking.viewmodel.StudioViewModel

class AboutStudioAdapter(private val studio: Studio, private val isExpanded: Boolean, private val listener: HomeView, private val showHeader: Boolean) : BindingItem<AboutStudioViewHolder>() {
    private val viewType = LayoutIds.item_home_about_studio
    /**
     * Made once per row instance, so each rebind of the same item refills the same view model.
     */
    private val aboutStudioController = StudioViewModel()

    override val layoutId: Int get() = viewType
    /**
     * showHeader is not compared, so two rows that differ only in that flag count as having the
     * same content.
     */
    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean = if (newItem is AboutStudioAdapter && newItem.studio == studio && newItem.isExpanded == isExpanded) true else false
    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean = newItem is AboutStudioAdapter
    override fun createViewHolder(view: View): AboutStudioViewHolder = AboutStudioViewHolder(view)

    override fun bindViewHolder(viewHolder: AboutStudioViewHolder) {
        viewHolder.itemBinding.let { binding ->
            binding.setCard(listener)
            binding.setInfo(aboutStudioController)
            aboutStudioController.setStudio(studio)
            aboutStudioController.setShowDuration(isExpanded)
            aboutStudioController.setShowFullAddress(showHeader)
        }
    }
}
