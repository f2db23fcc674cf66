/*
 * Renders the home goal card as a list item and fills its horizontal milestone strip. On each
 * bind, the item's own GoalViewModel gets the view's context and the goal module, and the binding
 * is given that view model and the MilestoneView listener. Milestones read back from the view
 * model's state are wrapped as MilestoneItem rows in a nested ItemAdapter, but only after the list
 * view has been laid out. The GoalViewModel and the ItemAdapter are created once per GoalItem, so
 * binds and setExpanded all act on the same objects.
 */
package app.home2

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.BindingItem
import adapter.ItemAdapter
import app.booking7.HomeModule.GoalModule
import app.home3.MilestoneView
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.AppConfig
import app.ui.binding.DetailCardBinding
import booking.viewmodel.GoalViewModel
import com.cyvator.core.home.entities.Milestone
import studios.Brand

class GoalItem(private val goal: GoalModule, private val listener: MilestoneView) :
    BindingItem<GoalViewHolder>() {

    override val layoutId = LayoutIds.item_home_goal

    /**
     * One instance per item; bindViewHolder and setExpanded both change this same object, which
     * the binding holds after setItem.
     */
    private val goalState = GoalViewModel()

    val data: GoalModule
        get() = goal

    private val milestoneAdapter = ItemAdapter()

    override fun bindViewHolder(viewHolder: GoalViewHolder) {
        viewHolder.itemBinding.apply {
            goalState.ctx = root.context
            setItem(goalState)
            setViewModel(listener)

            // Runs before getViewState, isLoadingPlaceholder and hasTarget below, which read the
            // state this call sets.
            goalState.setViewState(goal)

            val milestones = goalState.getViewState()?.milestones
            if (!milestones.isNullOrEmpty()) {
                // Posted so that bindMilestones runs after layout, when listView.width is known;
                // before layout a view reports width 0, so each milestone would be given width 0.
                listView.post { bindMilestones(this, this@GoalItem, milestones) }
            }

            if (goalState.isLoadingPlaceholder()) {
                cardView.setBackgroundColor(Color.TRANSPARENT)
            }

            // The brand check comes first, so that brand gets its drawable even when the goal has
            // a target.
            setCount(when {
                AppConfig.isForBrand(Brand.KINRGY) -> DrawableIds.goal_kinrgy
                goalState.hasTarget() -> DrawableIds.goal_with_target
                else -> DrawableIds.goal_default
            })

        }
    }

    /**
     * Only state and goals are compared; milestone width and the expanded flag play no part in
     * deciding whether to rebind.
     */
    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
        return areItemsTheSame(newItem) && (newItem as GoalItem).let { otherItem ->
            otherItem.goal.state == goal.state && otherItem.goal.goals == goal.goals
        }
    }

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean = newItem is GoalItem

    override fun createViewHolder(view: View): GoalViewHolder = GoalViewHolder(view)

    fun setExpanded(progress: Boolean) {
        goalState.setShowProgress(progress)
    }

    companion object {
        private fun bindMilestones(
            binding: DetailCardBinding,
            item: GoalItem,
            milestones: List<Milestone>
        ) {
            binding.listView.also {
                val layoutManager = LinearLayoutManager(
                    binding.root.context, RecyclerView.HORIZONTAL, false
                )
                it.layoutManager = layoutManager
                // The item's single adapter is attached again on each call, so a rebind replaces
                // its items rather than creating a new adapter.
                it.adapter = item.milestoneAdapter
            }

            // Up to three milestones share the list width equally
            val measureWidth = when (milestones.size) {
                in 1..3 -> (binding.listView.width / 3.0F).toInt()
                else -> ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // For example, a 600px list with two milestones gives each a width of 200, leaving a
            // third of the row empty; an empty list never gets here, and four or more milestones
            // use WRAP_CONTENT.
            item.milestoneAdapter.setItems(
                milestones.map { milestone ->
                    MilestoneItem(milestone, measureWidth, item.listener)
                },
                true
            )

        }
    }
}
