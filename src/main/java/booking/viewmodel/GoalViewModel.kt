/*
 * Turns the first goal of a HomeModule.GoalModule into the texts, counts and visibility flags a
 * goal progress row binds to. setViewState stores the module, rebuilds title, description,
 * progressLabel, progress and target through updateGoalState, then notifies all bindings; the
 * other getters read the stored module on each access. The visibility checks split a loaded,
 * user-configurable goal into a set-target case and an in-progress case by hasTarget. ctx must be
 * assigned before setViewState receives a module with a goal, since the texts come from its
 * resources.
 */
package booking.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.StringRes
import androidx.databinding.BaseObservable
import com.cyvator.core.startOfWeekday
import com.cyvator.core.cache.UserGoal
import app.insets.getDisplayText
import app.insets.toLabel
import app.mapping.GoalFrequency
import app.booking7.HomeModule
import org.joda.time.DateTime
import com.cyvator.BR
import com.cyvator.R
import app.inject.ViewState

class GoalViewModel(@get:StringRes open val layoutId: Int = R.string.row_goal_progress) :
    BaseObservable(){
    @SuppressLint("StaticFieldLeak")
    lateinit var ctx: Context
    var title: String = ""
        private set

    var description: String = ""
        private set

    var progressLabel: String = ""
        private set

    private var target: Int = 0

    private var progress: Int = 0

    val targetCount: Int
        get() = target

    val lastProgress: Int
        get() = progress

    /**
     * Returns the target of the current goal, or zero if there is no goal.
     */
    val goalTarget: Int
        get() = goal?.target ?: 0

    val goal: UserGoal?
        get() {
            // Only the first goal is used; the result is null when the module or its list is null
            // or the list is empty.
            return viewState?.goals?.firstOrNull()
        }

    fun isGoalInProgressVisible(): Boolean {
        // With isGoalSetVisible this splits a loaded, user-configurable goal: a non-zero target
        // shows progress, a target of exactly 0 shows the set-target prompt.
        return viewState?.state == ViewState.DATA
                && goal?.userConfigurable == true && hasTarget()
    }

    fun getViewState(): HomeModule.GoalModule? = viewState

    private var viewState: HomeModule.GoalModule? = null

    private var showProgress = false

    val isShowProgress: Boolean
        get() = showProgress


    /**
     * Returns the completed count of the goal module.
     * Returns zero if there is no goal module.
     */
    val completedCount: Int
        get() = this.viewState?.maxSettableGoal ?: 0

    /**
     * Returns load state of the goal module.
     */
    val loadState : ViewState
        get() = viewState?.state ?: ViewState.LOADING

    val moduleProgress: Int
        get() = viewState?.moduleId ?: 0

    fun setViewState(data: HomeModule.GoalModule?) {
        this.viewState = data
        // updateGoalState reads goal through viewState, so the module must be stored first, and
        // notifyChange runs last so bindings see the rebuilt texts.
        updateGoalState()
        notifyChange()
    }

    /**
     * Create goal message based on progress and target of the goal.
     */
    private fun updateGoalState() {
        val goal = this.goal
        // With no goal, the texts, progress and target keep the values from the previous module;
        // only the show-progress flag below is refreshed.
        if (goal != null) {
            // A target of 0 is treated as not set: the label becomes "?", and progress and target
            // are still stored below.
            if (goal.target == 0) {
                this.title = ctx.getString(R.string.text_goal_set_target)
                this.description = ctx.getString(R.string.text_goal_not_set_target)
                this.progressLabel = "?"
            } else if (goal.progress >= goal.target) {
                this.progressLabel = "${goal.progress}/${goal.target}"

                this.title =
                    ctx.getString(R.string.text_goal_complete, goal.period.toLabel())

                val quantity = ctx.resources.getQuantityString(
                    R.plurals.text_class_count,
                    goal.target,
                    goal.progress, goal.target
                )

                val label = goal.period.getDisplayText(ctx)
                this.description = ctx.getString(
                    R.string.text_goal_completed,
                    quantity,
                    label, goal.period.toLabel()
                )
            } else {
                // For example progress 3 and target 5: label "3/5", title built from "3 " plus the
                // plural for 3, and count below gives 2 remaining.
                this.progressLabel = "${goal.progress}/${goal.target}"

                val quantity = goal.progress.toString() +" "+ctx.resources.getQuantityString(R.plurals.text_class, goal.progress)

                this.title = ctx.getString(
                    R.string.text_goal_progress,
                    quantity, goal.period.getDisplayText(ctx)
                )
                val dateRange = when (goal.period) {
                    GoalFrequency.WEEKLY -> {
                        // The date from startOfWeekday is formatted as month/day and appended to
                        // the frame text.
                        val weekStart = startOfWeekday(7, false).toString("MM/dd")
                        "${ctx.getString(R.string.text_goal_frame)} $weekStart"
                    }
                    GoalFrequency.MONTHLY -> {
                        // The first day of the month after the current one, formatted as
                        // month/day.
                        val monthStart =
                            DateTime.now().plusMonths(1).dayOfMonth().withMinimumValue().toString("MM/dd")
                        "${ctx.getString(R.string.text_goal_frame)} $monthStart"
                    }
                    else -> ""
                }

                // Always positive here, since this branch runs only when progress is below target.
                val count = goal.target - goal.progress
                val remainingLabel = ctx.resources.getQuantityString(R.plurals.text_class, count)
                this.description =
                    ctx.getString(
                        R.string.text_goal_barrier,
                        count,
                        remainingLabel,
                        dateRange,
                        goal.period.getDisplayText(ctx)
                    )
            }

            this.progress = goal.progress
            this.target = goal.target

        }

        // Runs even without a goal; a null module or flag counts as false.
        setShowProgress(viewState?.isUpdateInProgress == true)
    }

    /**
     * Sets whether progress is shown in the goal.
     *
     * @param show True to show progress.
     */
    fun setShowProgress(show: Boolean) {
        this.showProgress = show
        notifyPropertyChanged(BR.showProgress)
    }

    /**
     * Return true unless the goal target is zero.
     */
    fun hasTarget(): Boolean = goal?.target != 0

    /**
     * Return true if data is loaded and the goal target, if any, is not zero.
     */
    fun isDataWithoutTarget(): Boolean {
        // A null goal compares as not equal to 0, so loaded data with no goal also returns true.
        return loadState == ViewState.DATA && goal?.target != 0
    }

    fun isGoalSetVisible(): Boolean {
        // Because hasTarget is true when there is no goal, this needs a goal that is
        // user-configurable with a target of exactly 0.
        return viewState?.state == ViewState.DATA
                && goal?.userConfigurable == true && !hasTarget()
    }

    fun isLoadingPlaceholder(): Boolean {
        // Depends only on the module's activity-mode flag, not on its load state.
        return viewState?.isShownInActivityMode == true
    }

    fun isPlaceholderVisible(): Boolean {
        return viewState?.state == ViewState.DATA
                && viewState?.isTitleVisible == true
    }

    fun isEmptyGoal(): Boolean {
        // True only for loaded data whose milestones list is present and non-empty.
        return viewState?.state == ViewState.DATA
                && viewState?.milestones?.isNotEmpty() == true
    }
}
