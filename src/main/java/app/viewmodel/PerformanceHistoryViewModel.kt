/*
 * Loads the performance history together with the user profile, merges them and exposes the result
 * in the profile view state. The load runs at construction and again on each Idle event, and each
 * run first marks loading and clears any earlier error. The mapper copies the profile's
 * hide-metrics setting onto every entry and sorts the entries by last session start. The success
 * branch then sets the location flag from the current brand before storing the result.
 */
package app.viewmodel

import app.booking3.ClassCatalogRepository
import app.booking3.ProfileRepository
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.extensions3.RxZipHelper
import app.extensions3.observeOnSingle
import app.home.StatsProvider
import app.mapping.UserProfileEntity
import app.performance.ProfileState
import app.performance.ProfileViewModel
import app.performance.ScreenEvent
import app.performance.ScreenEvent.Idle
import com.cyvator.core.ErrorMessageProvider
import org.joda.time.DateTime
import performance.PerformanceHistory
import performance.PerformanceStatsDto
import studios.isAktFlag

class PerformanceHistoryViewModel(
    schedulersProvider: SchedulersProvider,
    private val brandStatsProvider: StatsProvider,
    private val userService: ProfileRepository,
    private val brandService: ClassCatalogRepository,
    private val errorHandler: ErrorMessageProvider
) : ProfileViewModel(schedulersProvider) {

    init {
        loadPerformanceHistory()
    }

    private fun loadPerformanceHistory() {
        // loadUserProfile(false) is a stream, so firstOrError takes its first profile and fails
        // the whole load if the stream ends empty.
        RxZipHelper.zip2(brandStatsProvider.stats, userService.loadUserProfile(false).firstOrError(), schedulers.ioScheduler())
            .map(PerformanceMapper::mapResult)
            .doOnSubscribe { updateState { state -> state.copy(isLoading = true, errorMessage = null) } }
            .observeOnSingle(schedulers)
            .subscribe(
                {
                    // The flag is written onto the mapped object itself just before it is placed
                    // in the state.
                    it.isLocationInfoHidden = brandService.getBrand().isAktFlag()
                    updateState { state -> state.copy(isLoading =false, data = it) }
                },
                {
                    logErrorWithCause(TAG, it, "Error loading performance history data")
                    // On failure the whole state is replaced, so previously loaded data is dropped
                    // rather than kept.
                    updateState(ProfileState(isLoading = false, errorMessage = errorHandler.getErrorMessage(it)))
                }
            )
            .let { addDisposable(it) }
    }

    private object PerformanceMapper {
        // Applies the user's hide-metrics setting to each entry and puts the most recent sessions first.
        fun mapResult(res: Pair<PerformanceHistory, UserProfileEntity>): PerformanceHistory =
            res.first.copy(
                data = res.first.data.map {
                    it.copy(hasSubscribedToLeaderBoard = !res.second.hideMetrics)
                }.sortedWith(PerformanceComparator())
            )

        private class PerformanceComparator : Comparator<PerformanceStatsDto> {
            private val unwrapper: (PerformanceStatsDto) -> DateTime? =
                { a -> a.lastSessionStartsAt }

            // The arguments are swapped to sort in descending order, and compareValues ranks null
            // lowest, so entries without a session start go last. For example, starts on day 3,
            // null and day 5 sort as day 5, day 3, null.
            override fun compare(a: PerformanceStatsDto, b: PerformanceStatsDto) =
                compareValues(unwrapper(b), unwrapper(a))
        }
    }

    /**
     * Events other than Idle are ignored.
     */
    override fun handleEvent(event: ScreenEvent) {
        when (event) {
            is Idle -> loadPerformanceHistory()
        }
    }

    companion object {
        private const val TAG = "PerformanceHistoryViewModel"
    }
}
