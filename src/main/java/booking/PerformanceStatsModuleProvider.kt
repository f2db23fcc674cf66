/*
 * Combines cycle stats with the user profile into a PerformanceStatsModule state and keeps its
 * leaderboard flag in step with later profile updates from the communication bus. render stores
 * the channel and at once subscribes to profile-update events, while bind loads the initial state.
 * Both write the shared state property, whose setter publishes every non-null value, and bus
 * updates change only a state that is already DATA.
 */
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
import app.extensions3.isWithinHours
import app.extensions3.observeOnObservable
import app.extensions3.observeOnSingle
import app.home.StatsProvider
import app.inject.ViewState
import app.main.CommunicationBus
import io.reactivex.rxjava3.subjects.PublishSubject

class PerformanceStatsModuleProvider(private val brandStatsProvider: StatsProvider, private val userService: ProfileRepository, private val brandService: ClassCatalogRepository, private val schedulersProvider: SchedulersProvider, private val communicationBusProvider: CommunicationBus) : HomeBaseViewModel() {

    // Every non-null state is published to the bound channel
    var state: HomeModule.PerformanceStatsModule? = null
        set(value) {
            field = value
            if (value != null) {
                states?.onNext(value)
            }
        }

    private val position = 4

    companion object {
    }

    override val layoutId: Int
        get() = position

    override fun render(channel: PublishSubject<HomeModule>) {
        states = channel
        observeProfileUpdates()
    }

    override fun bind(host: HomeView) {
        view = host
        host.bindDisposable(disposables)
        // firstOrError takes only the first profile emission, turning the profile stream into a
        // single so it can be zipped with the stats.
        addDisposable(RxZipHelper.zip2(brandStatsProvider.cycleStats, userService.loadUserProfile(false)
                .firstOrError(), schedulersProvider.ioScheduler())
                .observeOnSingle(schedulersProvider)
                .doOnSubscribe {
                    state = HomeModule.PerformanceStatsModule(state = ViewState.LOADING)
                }
                .subscribe({
                    state = HomeModule.PerformanceStatsModule(state = when {
                        (it.first.stats.isNotEmpty() && it.first.lastSessionStartsAt != null && isWithinHours(it.first.lastSessionStartsAt!!, 48)) -> ViewState.DATA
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
        // Events pass StatsEventFilter before StatsEventMapper casts them, so the cast only sees
        // ProfileUpdated items.
        addDisposable(communicationBusProvider.getResults().filter(StatsEventFilter).map(StatsEventMapper)
                .observeOnObservable(schedulersProvider)
                .subscribe({
                    // A null state stays null, and LOADING, EMPTY or ERROR states come back
                    // unchanged, so updates that arrive before data are dropped, not queued.
                    state = state?.let { state ->
                        if (state.state == ViewState.DATA) state.copy(data = state.data?.copy(hasSubscribedToLeaderBoard = !it.profile.hideMetrics && !brandService.isRowHouse())) else state
                    }
                }, ProfileErrorLogger::logError))
    }
}
