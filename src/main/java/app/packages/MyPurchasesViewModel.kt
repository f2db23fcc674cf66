/*
 * Drives a screen that lists the user's unused purchased packages and remaining credits for the
 * selected studio. On construction it tags the screen with the tracker, seeds state with the
 * studio and session email, starts a purchases load, and listens on the communication bus so that
 * a booked package triggers a reload. handleEvent turns MembershipEffect values into reloads or
 * navigation actions, most of them logged to analytics first. Each subscription is registered
 * through addDisposable, and every state change copies the current state so untouched fields
 * survive.
 */
package app.packages

import analytics.events.AnalyticsTracker
import analytics.events.HistoryTapEvent
import analytics.events.PlansTapEvent
import analytics.events.ViewMembership
import app.booking3.AuthService
import app.booking3.PackageRepository
import app.checkout.MembershipEffect
import app.checkout.MembershipViewModel
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.dto.fromPackage
import app.dto.fromStudio
import app.extensions2.isUnused
import app.extensions3.observeOnObservable
import app.extensions3.observeOnSingle
import app.inject.NavigationAction
import app.main.CommunicationBus
import app.main.UiEvent
import studios.Brand
import studios.alwaysTrueCheck
import com.cyvator.core.ErrorMessageProvider

class MyPurchasesViewModel(
    schedulersProvider: SchedulersProvider,
    private val packagesService: PackageRepository,
    private val authService: AuthService,
    private val brand: Brand,
    private val errorHandler: ErrorMessageProvider,
    private val communicationBus: CommunicationBus,
    private val eventTracker: AnalyticsTracker
) : MembershipViewModel(schedulersProvider) {


    private fun initialize() {
        val studio = authService.getSelectedStudioOrDefault()
        val account = authService.getCurrentSession()
        // Email stays null when there is no current session; studio fields always come from the
        // selected-or-default studio.
        setState(state.copy(
            studioName = studio.name,
            email = account?.email,
            studioId = studio.id
        ))
        fetchPurchases()
        observePackageBooked()
    }

    /**
     * On success only purchases passing isUnused are kept, credits come from the same response,
     * and purchasing is enabled from the brand check.
     */
    private fun fetchPurchases() {
        packagesService.fetchPurchases()
            .subscribeOn(schedulers.ioScheduler())
            .observeOnSingle(schedulers)
            .doOnSubscribe {
                // Runs before the request starts, so a reload shows the spinner and hides any
                // error left from a previous failure.
                setState(state.copy(
                    isLoading = true,
                    error = null
                ))
            }.subscribe({ data ->
                setState(
                    state.copy(
                        isLoading = false,
                        purchases = data.purchases.filter { it.isUnused() },
                        floatingCredits = data.remainingCredits,
                        isPurchaseEnabled = brand.alwaysTrueCheck()
                    )
                )
            }, { error ->
                logErrorWithCause("MyPurchasesViewModel", error, "Error fetching purchases")
                // Purchases and credits from an earlier successful load stay in state, because
                // only the loading and error fields are replaced.
                val errorMessage = errorHandler.getBasicErrorMessage(error)
                setState(state.copy(
                    isLoading = false,
                    error = errorMessage
                ))
            }).also { addDisposable(it) }
    }

    private fun observePackageBooked() {
        // The cast cannot fail because the filter before it lets only PackageBooked events
        // through; every such event triggers a full reload.
        communicationBus.getResults().filter { it is UiEvent.PackageBooked }.map { it as UiEvent.PackageBooked }
            .observeOnObservable(schedulers).subscribe({
                fetchPurchases()
            }, {
                // In RxJava an error ends this subscription, so later bookings no longer refresh
                // the list.
                logErrorWithCause("MyPurchasesViewModel", it, "Error fetching purchases on Package Booked event")
            }).also { addDisposable(it) }
    }

    override fun handleEvent(event: MembershipEffect) {
        // A Loading effect reloads purchases in place without navigating.
        when (event) {
            is MembershipEffect.Loading -> fetchPurchases()

            is MembershipEffect.Back -> {
                eventTracker.logEvent(PlansTapEvent(authService.getSelectedStudioOrDefault().fromStudio()))
                emitAction(NavigationAction.Navigate2("plans"))
            }
            is MembershipEffect.Retry -> {
                // The Retry effect does not reload; it logs a history tap and navigates to the
                // history route.
                eventTracker.logEvent(HistoryTapEvent(authService.getSelectedStudioOrDefault().fromStudio()))
                emitAction(NavigationAction.Navigate2("history"))
            }

            is MembershipEffect.ViewMembership -> {
                eventTracker.logEvent(ViewMembership(authService.getSelectedStudioOrDefault().fromStudio(),
                    event.purchase.purchasedPackage.fromPackage()))
                // The tapped purchase is passed along with the route so the membership screen can
                // show it.
                emitAction(NavigationAction.Navigate2("membership", event.purchase))
            }

            is MembershipEffect.Dismiss -> {
                // Dismiss opens the web route for the current studio id and logs no analytics
                // event.
                authService.getSelectedStudioOrDefault().id.let { studioId ->
                    emitAction(NavigationAction.Navigate2("web", studioId))
                }
            }
        }
    }

    /**
     * Runs once when the instance is created: the screen is identified to the tracker, then state
     * is seeded and loading starts.
     */
    init {
        eventTracker.identify("My Plans Screen")
        initialize()
    }

    companion object
}
