/*
 * Drives the account screen. It fills an account state from the stored session, preferences and
 * brand checks, then merges three backend results into that state. It turns menu actions into
 * analytics events and navigation actions. Construction subscribes to the communication bus, so a
 * later Loading result reloads everything. Logbook actions either re-fetch the connection flag or
 * open the logbook flow. Every subscription is passed to addDisposable, and every change goes
 * through the inherited state and emitAction.
 */
package app.viewmodel

import analytics.events.AccountBuyMembershipTap
import analytics.events.AccountFendeTraSupportTap
import analytics.events.AccountConnectTap
import analytics.events.AccountMemberships
import analytics.events.AccountPerformanceStatsTap
import analytics.events.AccountRewardsTap
import analytics.events.AccountShareAppTap
import analytics.events.AnalyticsTracker
import analytics.events.LogoutTap
import analytics.events.MenuReferAFriendTap
import analytics.events.StudioNameTap
import app.booking3.AuthService
import app.booking3.PackageRepository
import app.booking3.ProfileRepository
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.core.utils.logWarning
import app.data.PreferenceStore
import app.dto.fromStudio
import app.extensions2.hasPurchasesOrCredits
import app.extensions3.RxZipHelper
import app.extensions3.observeOnFlowable
import app.extensions3.observeOnObservable
import app.extensions3.observeOnSingle
import app.inject.NavigationAction
import app.main.CommunicationBus
import app.main.UiEvent
import app.performance.MenuAction
import app.performance.PerformanceViewModel
import com.cyvator.core.ErrorMessageProvider
import com.cyvator.core.auth.AuthFlowDestination
import com.cyvator.core.auth.NavigationParams
import studios.Brand
import studios.alwaysTrueCheck
import studios.isRowHouse

internal class AccountDetailViewModel(
    schedulersProvider: SchedulersProvider,
    private val authService: AuthService,
    private val brand: Brand,
    private val packagesService: PackageRepository,
    private val errorHandler: ErrorMessageProvider,
    private val communicationBus: CommunicationBus,
    private val eventTracker: AnalyticsTracker,
    private val preferenceStore: PreferenceStore,
    private val userService: ProfileRepository
) : PerformanceViewModel(schedulersProvider) {

    init {
        observeResultEvents()
        eventTracker.identify("Account Screen")
        // When a studio is already stored, the screen enters guest mode with only the studio name,
        // and no network load runs. Otherwise the full load runs at once.
        if (authService.hasStoredStudio()) {
            state = state.copy(
                studioName = authService.getSelectedStudioName(),
                isGuestMode = true
            )
        } else {
            loadAccountDetails()
        }
    }

    /**
     * Called from init, from a bus Loading result and after a logbook deep link. Each call first
     * resets the synchronous fields and marks loading, then waits for the combined requests.
     */
    private fun loadAccountDetails() {
        val currentSession = authService.getCurrentSession()
        // A null session yields an empty name, token and email rather than null.
        // isLogbookConnected is forced to false here, so a previously connected flag is cleared
        // until the backend answers.
        state = state.copy(
            isLoading = true,
            name = currentSession?.fullName.orEmpty(),
            studioName = authService.getSelectedStudioName(),
            isGuestMode = authService.hasStoredStudio(),
            isPurchaseEnabled = brand.alwaysTrueCheck(),
            isLogbookEnabled = brand.isRowHouse(),
            userToken = currentSession?.accessToken.orEmpty(),
            isLogbookConnected = false,
            email = currentSession?.email.orEmpty(),
            isMobileReferralEnabled = preferenceStore.isMobileReferralEnabled,
            referralPromoData = preferenceStore.referAFriend
        )

        // The purchases, logbook status and extra menu requests are combined into one value on the
        // io scheduler. Its first, second and third hold those three results, and the value is
        // observed back on the scheduler from schedulers.
        addDisposable(
            RxZipHelper.zip3(
                packagesService.fetchPurchases(),
                authService.getLogbookStatus(),
                userService.getAdditionalMenuItems(),
                schedulers.ioScheduler()
            ).observeOnSingle(schedulers).subscribe(
                {
                    // Only isLoading and the three fetched fields change here; the name, token and
                    // other values set before the request keep their current values.
                    state = state.copy(
                        isLoading = false,
                        hasPurchases = it.first.hasPurchasesOrCredits(),
                        isLogbookConnected = it.second.data.getLogbook().isConnected,
                        additionalMenuItems = it.third.menuItemData.menuItems
                    )
                },
                {
                    // On failure the loading flag is cleared, but earlier fields are kept,
                    // including isLogbookConnected reset to false. The user is shown a message
                    // mapped from the throwable.
                    logErrorWithCause(TAG, it, "Error fetching account details")
                    state = state.copy(
                        isLoading = false
                    )
                    emitAction(NavigationAction.ShowError(errorHandler.getErrorMessage(it)))
                }
            )
        )
    }

    /**
     * concatWith subscribes to the status fetch only after the delete call completes, so the
     * re-fetch always follows the delete. Each emitted status is then checked below.
     */
    private fun refreshLogbook() {
        addDisposable(
            authService.deleteLogbookStatus().concatWith(authService.getLogbookStatus()).observeOnFlowable(schedulers).subscribe({
                // The comparison reassigns state only when the connection flag actually differs
                // from the fetched value.
                if (state.isLogbookConnected != it.data.getLogbook().isConnected) {
                    state = state.copy(
                        isLogbookConnected = it.data.getLogbook().isConnected
                    )
                }
            }, LogbookErrorHandler::logError)
        )
    }

    /**
     * Errors from either the delete or the fetch only reach this logger; the connection flag keeps
     * its previous value.
     */
    private object LogbookErrorHandler {
        fun logError(e: Throwable) {
            logErrorWithCause(TAG, e, "Error deleting and getting Logbook status")
        }
    }

    companion object {
        private const val TAG = "AccountDetailViewModel"
    }

    /**
     * Only UiEvent.Loading causes work, a full reload. Any other result is logged as a warning and
     * ignored. A stream error goes to AccountErrorHandler, which only logs it.
     */
    private fun observeResultEvents() {
        addDisposable(
            communicationBus.getResults().observeOnObservable(schedulers).subscribe(
                {
                    when (it) {
                        is UiEvent.Loading -> loadAccountDetails()
                        else -> logWarning(TAG, "Unhandled ResultEvent ($it)")
                    }
                },
                AccountErrorHandler::logError
            )
        )
    }

    private object AccountErrorHandler {
        fun logError(e: Throwable) {
            logErrorWithCause(tag = TAG, t = e, messagePrefix = "Error receiving account details communicationBus update")
        }
    }

    /**
     * Each menu action maps to one navigation destination. Where an analytics event is logged, it
     * is logged before the navigation action is emitted.
     */
    override fun handleEvent(event: MenuAction) {
        when (event) {
            is MenuAction.Close -> emitAction(NavigationAction.Navigate2("BILLING_DETAILS"))
            is MenuAction.OpenSettings -> emitAction(NavigationAction.Navigate2("MANAGE_FAVORITES"))
            is MenuAction.Dismissed -> {
                // Guest mode is read from state, which is set either in init or by the latest
                // load.
                if (state.isGuestMode) {
                    emitAction(NavigationAction.Navigate2("GUEST_STUDIO_SWITCH"))
                } else {
                    // For a registered user, the tap is logged with the selected or default
                    // studio, and the current studio name travels with the navigation.
                    eventTracker.logEvent(StudioNameTap(authService.getSelectedStudioOrDefault().fromStudio()))
                    emitAction(NavigationAction.Navigate2("ACCOUNT_SWITCH", state.studioName))
                }
            }
            is MenuAction.Share -> {
                eventTracker.logEvent(AccountMemberships)
                emitAction(NavigationAction.Navigate2("MY_MEMBERSHIPS"))
            }
            is MenuAction.Refresh -> {
                eventTracker.logEvent(AccountFendeTraSupportTap)
                emitAction(NavigationAction.Navigate2("CLASS_POINTS_SUPPORT"))
            }
            is MenuAction.Retry -> {
                eventTracker.logEvent(AccountBuyMembershipTap)
                emitAction(NavigationAction.Navigate2("BUY_MEMBERSHIPS"))
            }
            is MenuAction.Shown -> {
                eventTracker.logEvent(AccountShareAppTap)
                emitAction(NavigationAction.Navigate2("SHARE_APP"))
            }
            is MenuAction.Reload -> {
                eventTracker.logEvent(AccountRewardsTap)
                emitAction(NavigationAction.Navigate2("REWARDS"))
            }
            is MenuAction.Help -> {
                if (state.isGuestMode) {
                    // A guest goes to the referral splash when mobile referral is enabled, and to
                    // auth otherwise. Both destinations carry AuthFlowDestination.PREVIOUS in
                    // their params.
                    val destination = if (preferenceStore.isMobileReferralEnabled) "REFERRAL_SPLASH" else "AUTH"
                    emitAction(NavigationAction.Navigate2(destination, NavigationParams(destination = AuthFlowDestination.PREVIOUS)))
                } else {
                    eventTracker.logEvent(LogoutTap(authService.getSelectedStudioOrDefault().fromStudio()))
                    emitAction(NavigationAction.Navigate2("LOGOUT"))
                }
            }
            is MenuAction.Cancel -> {
                eventTracker.logEvent(AccountConnectTap)
                // refreshLogbook is asynchronous, so the disconnected screen is requested before
                // the delete and re-fetch finish. The flag changes later, when the status arrives.
                if (state.isLogbookConnected) {
                    refreshLogbook()
                    emitAction(NavigationAction.Navigate2("LOGBOOK_DISCONNECTED"))
                } else {
                    // The token is read from the current session at tap time, not from
                    // state.userToken, and it is null when there is no session.
                    emitAction(NavigationAction.Navigate2("LOGBOOK", authService.getCurrentSession()?.accessToken))
                }
            }
            is MenuAction.OnLogbookDeeplinkHandled -> {
                // The account is always reloaded after the deep link. The error screen is added
                // only when the params carry a non-empty error; a null or empty error emits
                // nothing extra.
                loadAccountDetails()
                if (!event.params.error.isNullOrEmpty()) {
                    emitAction(NavigationAction.Navigate2("LOGBOOK_ERROR"))
                }
            }
            is MenuAction.Logout -> {
                eventTracker.logEvent(AccountPerformanceStatsTap)
                emitAction(NavigationAction.Navigate2("PERFORMANCE STATS"))
            }
            is MenuAction.OnReferAFriendClicked -> {
                eventTracker.logEvent(MenuReferAFriendTap)
                // The tap is logged even when no referral promo data is stored, but navigation
                // happens only when state.referralPromoData is non-null. The offer passed along
                // comes from the event, not from that stored data.
                state.referralPromoData?.let {
                    emitAction(NavigationAction.Navigate2("REFER_A_FRIEND", event.referralPromoOffer))
                }
            }
            is MenuAction.Save -> {
                emitAction(NavigationAction.Navigate2("XPLUS"))
            }
            is MenuAction.Back -> {
                // The selected studio id is passed as the navigation argument.
                emitAction(NavigationAction.Navigate2("CHALLENGES", authService.getSelectedStudioId()))
            }
            is MenuAction.OnAdditionalMenuItemClicked -> emitAction(NavigationAction.Navigate2("ADDITIONAL_MENU", event.uri))
        }
    }
}
