/*
 * Loads membership points data once, turns it into a list of screen modules and pushes that list
 * into the view state. The first Dismiss effect starts the fetch. On success the response is
 * stored in fendeTraData, refreshItems rebuilds the modules from it, and then the tiers and
 * membership details are written to state. Retry reads the same stored data to navigate to the
 * featured point detail, so it does nothing before a successful load.
 */
package app.fendetra

import analytics.events.AnalyticsTracker
import analytics.events.FendetraTapDetailsEvent
import app.booking3.FendeTraRepository
import app.booking3.ProfileRepository
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.extensions3.observeOnSingle
import app.inject.NavigationAction
import app.inject.ViewState
import com.cyvator.api.entities.response.FendeTraData
import com.cyvator.core.ErrorMessageProvider
import points.state.PointsEffect
import points.state.PointsState
import points.state.PointsViewModel

class FendeTraViewModel(
    schedulers: SchedulersProvider,
    private val fendeTraService: FendeTraRepository,
    private val errorHandler: ErrorMessageProvider,
    private val eventTracker: AnalyticsTracker,
    private val userService: ProfileRepository
) : PointsViewModel(schedulers) {

    /**
     * Rebuilt from scratch by refreshItems; holds the header module first, then the optional
     * earn-points module.
     */
    private val items = mutableListOf<PointsState>()
    /**
     * Stays null until a successful response arrives; refreshItems and Retry both do nothing while
     * it is null.
     */
    private var fendeTraData: FendeTraData? = null

    /**
     * Guards handleEvent so repeated Dismiss effects start only one fetch.
     */
    private var loadStarted = false


    private fun loadFendeTra() {
        fendeTraService.fetchFendeTra()
            .observeOnSingle(schedulers)
            .doOnSubscribe {
                // Sets the loading flag on subscription; every result path below clears it again.
                updateState { it.copy(isLoading = true) }
            }
            .subscribe({ result ->
                if (result.success){
                    fendeTraData = result.data
                    // Must run after fendeTraData is assigned, because refreshItems reads that
                    // field and returns early while it is null.
                    refreshItems()
                    updateState {
                        it.copy(
                            isLoading = false,
                            tiers = result.data.membershipDetails?.tiers,
                            membershipDetails = result.data.membershipDetails
                        )
                    }
                }
                else {
                    // A failed result without an error text still emits ShowError, with an empty
                    // message.
                    emitAction(NavigationAction.ShowError(result.error ?: ""))
                    updateState {
                        it.copy(
                            isLoading = false,
                            isError = true
                        )
                    }
                }
            }, { throwable ->
                logErrorWithCause("FendeTraTabViewModel", throwable, "Error submit opt-in")
                // The throwable path clears loading but leaves isError unset, unlike the
                // failed-result path.
                updateState { it.copy(isLoading = false) }
                val errorMessage = errorHandler.getErrorMessage(throwable)
                emitAction(NavigationAction.ShowError(errorMessage))
            })
            .addTo()
    }


    override fun isRefreshable() = userService.hasActiveSession()

    private fun ensureLoaded() {
        loadFendeTra()
    }

    /**
     * Only logs the analytics event; no data is reloaded here.
     */
    override fun refresh() {
        eventTracker.logEvent(FendetraTapDetailsEvent)
    }

    override fun handleEvent(effect: PointsEffect) {
        when (effect) {
            is PointsEffect.Dismiss -> {
                if (!loadStarted) {
                    loadStarted = true
                    ensureLoaded()
                }
            }

            is PointsEffect.Retry -> {
                // Navigates only when the stored data has featured point values that convert to a
                // reward.
                fendeTraData?.featuredPointValues?.toUserReward()?.let {
                    emitAction(NavigationAction.Navigate2("FEATURED_POINT_DETAIL", it))
                }
            }
        }
    }

    private fun refreshItems() {
        val data = fendeTraData ?: return

        val currentPoint = data.summary.activePoints

        // The next tier is matched by name; with no match, the multiplier falls back to 1.0.
        val nextTier = data.membershipDetails?.tiers?.firstOrNull {
            it.name == data.status.nextStatus.tier
        }

        val multiplier = nextTier?.multiplier ?: 1.0
        // For example, 500 active points with multiplier 2.0 give 250, and 501 also gives 250
        // because toInt truncates.
        val progress = (currentPoint / multiplier).toInt()
        val leftPoint = data.status?.nextStatus?.pointsToNextStatus ?: 0

        // Clearing first keeps a refresh from appending duplicate modules.
        items.clear()

        items.add(
            PointsState.HeaderModule(
                state = ViewState.DATA,
                banner = data.banner ?: "",
                summary = data.summary,
                status = data.status,
                pointsToNextTier = leftPoint.toString(),
                nextStatusProgress = progress
            )
        )

        // The earn-points module is added only when featured point values are present.
        data.featuredPointValues?.let {
            items.add(
                PointsState.EarnPointsModule(
                    id = it.id,
                    state = ViewState.DATA,
                    title = it.name,
                    date = it.shortDescription,
                    earnedPoints = it.rewardText,
                    bannerImageUrl = it.bannerImageUrl
                )
            )
        }

        updateState { it.copy(modules = items) }
    }

    companion object
}
