/*
 * Holds the main screen's state: guest mode and schedule-tab visibility from the auth service and
 * brand, plus network and WebView banner flags. After seeding that state, it subscribes to the
 * communication bus and to connectivity combined with screen changes, and registers both
 * subscriptions with addDisposable. ResultEventHandler turns bus events into state updates, a
 * clearing timer or a navigation action.
 */
package app.main

import app.booking3.AuthService
import app.classes.mapping.toClassDetail
import app.core.utils.SchedulersProvider
import app.core.utils.logWarning
import app.core.utils.logWarningWithCause
import app.extensions3.observeOnObservable
import app.inject.NavigationAction
import com.cyvator.core.ScreenEvent
import com.cyvator.core.ScreenViewModel
import connectivity.ConnectivityChangesProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import studios.Brand
import studios.showsScheduleTabs

class MainViewModel(
    connectivityProvider: ConnectivityChangesProvider,
    private val authService: AuthService,
    private val brand: Brand,
    private val communicationBus: CommunicationBus,
    schedulersProvider: SchedulersProvider,
) : ScreenViewModel(schedulersProvider) {

    /**
     * {onNext} is called every time the screen state is changed.
     */
    private val connectedSubject = BehaviorSubject.create<Boolean>()

    /**
     * combineLatest emits nothing until both sources have emitted once, so the network banner
     * stays hidden until handleEvent gets a ScreenChange; then offline (false) on an overlayable
     * screen (true) yields true.
     */
    init {
        // The Loading branch below makes the same two calls, so a Loading event recomputes these
        // flags from current studio data.
        state = state.copy(
            isGuestMode = authService.hasStoredStudio(),
            areScheduleTabsShown = isBrandEnabled()
        )

        // With CommunicationBusImpl the latest event is replayed, so an event posted before this
        // view model existed is handled too.
        observeResults()

        // Show the network message only while offline on a screen that allows it
        addDisposable(
            Observable.combineLatest(
                connectivityProvider.observeConnectivity(),
                connectedSubject
            ) { connectivity, screenState ->
                !connectivity && screenState
            }
                .distinctUntilChanged()
                .observeOnObservable(schedulersProvider)
                .subscribe(ConnectivityObserver(this)::onConnectionChanged, NetworkErrorHandler::logNetworkError)
        )
    }

    /**
     * Only a selected studio whose comingSoon is true defers to showsScheduleTabs(brand); no
     * selected studio, or comingSoon false or null, shows the tabs.
     */
    private fun isBrandEnabled(): Boolean {
        return if (authService.getSelectedStudio()?.comingSoon == true) {
            showsScheduleTabs(brand)
        } else {
            true
        }
    }

    private fun observeResults() {
        addDisposable(
            communicationBus.getResults()
                .observeOnObservable(schedulers)
                .subscribe(ResultEventHandler(this)::handleResult, ResultErrorHandler::logResultError)
        )
    }

    /**
     * Other ScreenEvents are ignored; a screen with isNotOverlayable set pushes false, which hides
     * the network banner even while offline.
     */
    override fun handleEvent(event: ScreenEvent) {
        if (event is ScreenEvent.ScreenChange) {
            connectedSubject.onNext(!event.isNotOverlayable)
        }
    }

    private class ConnectivityObserver(private val viewModel: MainViewModel) {
        fun onConnectionChanged(unavailable: Boolean) {
            viewModel.state = viewModel.state.copy(showNetworkUnavailable = unavailable)
        }
    }

    /**
     * Once this logs, the combined stream has terminated, so showNetworkUnavailable keeps its last
     * value.
     */
    private object NetworkErrorHandler {
        fun logNetworkError(e: Throwable) {
            logWarningWithCause(
                "MainViewModel",
                e,
                "Error receiving network or displayableError screen updates "
            )
        }
    }

    private class ResultEventHandler(private val viewModel: MainViewModel) {
        fun handleResult(event: UiEvent) {
            // Loading re-reads guest mode and tab visibility; RemoveBooking navigates with the
            // schedule entry mapped to a class detail; any other event is only logged and leaves
            // state unchanged.
            when (event) {
                is UiEvent.SystemWebViewToggle -> {
                    // An enabled toggle clears the flag at once, a disabled one sets it; each
                    // toggle starts its own 5500 ms timer, and the earliest one clears the flag
                    // even if a later toggle set it again.
                    viewModel.state = viewModel.state.copy(showWebViewUnavailable = !event.isEnabled)
                    // Hide the message again after a short delay
                    viewModel.addDisposable(
                        Completable.timer(5500, TimeUnit.MILLISECONDS, Schedulers.computation())
                            .toSingleDefault(0)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(DelayTimerHandler(viewModel)::clearDisplayableError, DelayTimerErrorHandler::logDelayError)
                    )
                }
                is UiEvent.Loading -> viewModel.state = viewModel.state.copy(
                    isGuestMode = viewModel.authService.hasStoredStudio(),
                    areScheduleTabsShown = viewModel.isBrandEnabled()
                )
                is UiEvent.RemoveBooking -> viewModel.emitAction(
                    NavigationAction.Navigate2(
                        "REMOVE_CALENDAR_EVENT",
                        event.scheduleEntry.toClassDetail()
                    )
                )
                else -> logWarning("MainViewModel", "Unhandled ResultEvent ($event)")
            }
        }

        /**
         * On a timer error the clearing handler never runs, so showWebViewUnavailable stays as
         * set.
         */
        private object DelayTimerErrorHandler {
            fun logDelayError(t: Throwable) {
                logWarningWithCause("MainViewModel", t, "Error with message delay timer")
            }
        }

        private class DelayTimerHandler(private val viewModel: MainViewModel) {
            fun clearDisplayableError(value: Int) {
                viewModel.state = viewModel.state.copy(showWebViewUnavailable = false)
            }
        }
    }

    /**
     * A bus error ends that subscription, so later posted events are no longer handled.
     */
    private object ResultErrorHandler {
        fun logResultError(e: Throwable) {
            logWarningWithCause("MainViewModel", e, "Error receiving ResultEvent updates")
        }
    }

    private companion object
}
