package booking

import android.annotation.SuppressLint
import app.booking3.ClassCatalogRepository
import app.booking3.ProfileRepository
import app.booking7.HomeBaseViewModel
import app.booking7.HomeModule
import app.booking7.HomeView
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.extensions3.RxZipHelper
import app.extensions.isWithinLastHours
import app.extensions.observeOnObservable
import app.extensions.observeOnSingle
import app.home.StatsProvider
import app.inject.ViewState
import app.main.CommunicationBus
import nm.c_2

/**
 * Home module combining cycle stats with the user profile to decide whether performance stats are
 * shown.
 */
class PerformanceStatsModuleProvider(private val brandStatsProvider: StatsProvider, private val userService: ProfileRepository, private val brandService: ClassCatalogRepository, private val schedulersProvider: SchedulersProvider, private val communicationBusProvider: CommunicationBus) : HomeBaseViewModel() {

    // Every non-null state is published to the bound channel
    var state: HomeModule.PerformanceStatsModule? = null
        set(value) {
            field = value
            if (value != null) {
                stateObserver?.onNext(value)
            }
        }

    private val position = 4

    companion object {
    }

    override fun getLayoutId(): Int {
        return position
    }

    override fun render(channel: c_2<HomeModule>) {
        setStates(channel)
        // Profile updates only arrive once a channel exists, so the subscription starts at render
        // time.
        observeProfileUpdates()
    }

    override fun bind(host: HomeView) {
        setView(host)
        host.bindDisposable(disposables)
        // Only the first profile emission is used; later changes come through the communication
        // bus instead.
        addDisposable(RxZipHelper.zip(brandStatsProvider.cycleStats, userService.loadUserProfile(false)
                .firstOrError(), schedulersProvider.io())
                .observeOnSingle(schedulersProvider)
                .doOnSubscribe {
                    state = HomeModule.PerformanceStatsModule(state = ViewState.LOADING)
                }
                .subscribe({
                    // DATA needs non-empty stats and a last session within 48 hours; stale or
                    // missing sessions show EMPTY while still carrying the data.
                    state = HomeModule.PerformanceStatsModule(state = when {
                        (it.first.stats.isNotEmpty() && it.first.lastSessionStartsAt != null && it.first.lastSessionStartsAt!!.isWithinLastHours(48)) -> ViewState.DATA
                        else -> ViewState.EMPTY
                    }, data = (it.first.copy(hasSubscribedToLeaderBoard = !it.second.hideMetrics && !brandService.isRowHouse())))
                }, { error ->
                    logErrorWithCause("PerformanceStatsModuleProvider", error, "Error loading performance stats module data")
                    state = HomeModule.PerformanceStatsModule(state = ViewState.ERROR)
                })
        )
    }

    @SuppressLint("CheckResult")
    private fun observeProfileUpdates() {
        addDisposable(communicationBusProvider.observe().filter(StatsEventFilter).map(StatsEventMapper)
                .observeOnObservable(schedulersProvider)
                .subscribe({
                    // Only a DATA state is updated; LOADING, EMPTY, ERROR or no state are left
                    // unchanged.
                    state = state?.let { state ->
                        if (state.state == ViewState.DATA) state.copy(data = state.data?.copy(hasSubscribedToLeaderBoard = !it.profile.hideMetrics && !brandService.isRowHouse())) else state
                    }
                }, ProfileErrorLogger::logError))
    }
}
