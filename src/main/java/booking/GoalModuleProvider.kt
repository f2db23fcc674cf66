/*
 * Loads the user's goals together with milestones, publishes GoalModule states through the channel
 * set in render, and handles goal-update events. bind zips both sources, emitting LOADING on
 * subscribe and then DATA or ERROR. The private state property is the one shared holder: each
 * non-null assignment is pushed to the channel, and updateGoal builds new states by copying it.
 * render must come before bind for anything to be delivered.
 */
package booking

import app.booking3.ProfileRepository
import app.booking7.HomeBaseViewModel
import app.booking7.HomeModule
import app.booking7.HomeView
import app.booking7.ScheduleEvent
import app.booking7.ScheduleOutcome
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.core.utils.logWarning
import app.extensions3.RxZipHelper
import app.extensions3.observeOnSingle
import app.home.MilestoneProvider
import app.inject.ViewState
import app.mapping.toUserGoal
import com.cyvator.core.ErrorMessageProvider
import io.reactivex.rxjava3.subjects.PublishSubject
import studios.Brand
import studios.getSlotLength

class GoalModuleProvider(private val userService: ProfileRepository, private val schedulersProvider: SchedulersProvider, private val errorHandler: ErrorMessageProvider, private val milestoneProvider: MilestoneProvider, private val brand: Brand) : HomeBaseViewModel() {

    // Every non-null state is published to the bound channel
    private var state: HomeModule.GoalModule? = null
        set(value) {
            // Stored even when null, but only non-null values reach the channel.
            field = value
            if (value != null) {
                states?.onNext(value)
            }
        }

    private val position = 7

    override val layoutId: Int
        get() = position

    override fun render(channel: PublishSubject<HomeModule>) {
        states = channel
    }

    override fun bind(host: HomeView) {
        view = host
        host.bindDisposable(disposables)
        // zip2 pairs the goals (first) with the milestones (second), and that pair feeds the DATA
        // state below.
        addDisposable(
                RxZipHelper.zip2(userService.fetchUserGoals(), milestoneProvider.milestones, schedulersProvider.ioScheduler())
                        .observeOnSingle(schedulersProvider)
                        .doOnSubscribe {
                            // Set before any result arrives, so LOADING is always the first state
                            // published for a bind.
                            state = HomeModule.GoalModule(state = ViewState.LOADING, goals = null)
                        }
                        .subscribe({ it ->
                            state = HomeModule.GoalModule(state = ViewState.DATA,
                                    goals = it.first,
                                    milestones = it.second,
                                    maxSettableGoal = brand.getSlotLength())
                        },
                                { error ->
                                    logErrorWithCause("GoalModuleProvider", error, "Error loading Goal module data")
                                    // goals is cleared, so any earlier DATA content is replaced.
                                    state = HomeModule.GoalModule(state = ViewState.ERROR, goals = null)
                                })
        )
    }

    companion object {
    }

    /**
     * Only UpdateGoal is acted on; any other event is just logged as a warning.
     */
    override fun onEvent2(event: ScheduleEvent) {
        when (event) {
            is ScheduleEvent.UpdateGoal -> updateGoal(event.id, event.target)
            else -> logWarning("GoalModuleProvider", "onEvent() - unhandled event (${event.javaClass.simpleName})")
        }
    }

    private fun updateGoal(id: String, target: Int) {
        addDisposable(
                userService.updateGoal(id, target)
                        .observeOnSingle(schedulersProvider)
                        .doOnSubscribe {
                            // If no state exists yet, copy yields null and nothing is published,
                            // but the update request still runs.
                            state = state?.copy(isUpdateInProgress = true)
                        }
                        .subscribe({
                            // goals becomes a one-element list holding only the goal returned by
                            // the update.
                            state = state?.copy(goals = listOf(it.toUserGoal()), isUpdateInProgress = false)
                            view?.onCreditsChanged(ScheduleOutcome.UpdateGoalStatus(true))
                        },
                                {
                                    logErrorWithCause("GoalModuleProvider", it, "Error updating goal with id $id")
                                    state = state?.copy(isUpdateInProgress = false)
                                    // The flag is cleared before the view is told, and the failure
                                    // message comes from errorHandler.
                                    view?.onCreditsChanged(ScheduleOutcome.UpdateGoalStatus(false, errorHandler.getErrorMessage(it)))
                                })
        )
    }
}
