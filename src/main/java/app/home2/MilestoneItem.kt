/*
 * Binds one milestone badge in the goal card's horizontal list: completion as the enabled flag,
 * the threshold as text, a formatted title and an icon, with a width fixed by the parent GoalItem.
 * A tap on the container hands the milestone to the MilestoneView listener.
 */
package app.home2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.BindingItem
import app.home3.MilestoneView
import app.milestone.MilestoneIcon.getMilestoneIcon
import app.milestone.MilestoneText.formatMilestoneTitle
import app.res.LayoutIds
import com.cyvator.core.home.entities.Milestone

class MilestoneItem(
    private val milestone: Milestone,
    private val width: Int,
    private val listener: MilestoneView
) : BindingItem<MilestoneViewHolder>() {

    override val layoutId = LayoutIds.item_home_badge

    override fun bindViewHolder(viewHolder: MilestoneViewHolder) {

        // The container's layout params are RecyclerView.LayoutParams, and the width is either a
        // third of the list width or WRAP_CONTENT, as GoalItem computes it.
        viewHolder.itemBinding.apply {
            (container.layoutParams as RecyclerView.LayoutParams).width = width
            setEnabled(milestone.isComplete)
            setSubtitle(milestone.threshold.toString())
            setLabel(formatMilestoneTitle(milestone, root.context))
            setIcon(getMilestoneIcon(milestone, root.context))
            container.setOnClickListener { onMilestoneClick(this@MilestoneItem, it) }
        }
    }

    /**
     * Only the milestone decides; width and listener are not compared, so a change in width alone
     * is not treated as new content.
     */
    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean = areItemsTheSame(newItem)
            && (newItem as? MilestoneItem)?.let { it.milestone == milestone } ?: false

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean = newItem is MilestoneItem

    override fun createViewHolder(view: View): MilestoneViewHolder = MilestoneViewHolder(view)

    companion object {
        private fun onMilestoneClick(item: MilestoneItem, view: View) {
            item.listener.showMilestone(item.milestone)
        }
    }
}
