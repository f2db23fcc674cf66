package app.splash

import app.booking3.AuthService
import app.booking3.ProfileRepository
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.data.PreferenceStore
import app.extensions3.RxZipHelper
import app.extensions3.observeOnSingle
import app.home.MilestoneProvider
import app.inject.NavigationAction
import app.resources.StringLookup
import app.util.types.Optional
import app.viewmodel.base.BaseViewModel
import connectivity.ConnectivityChangesProvider
import com.cyvator.core.account.wrappers.MilestoneUnlockedDto
import com.cyvator.core.home.entities.Milestone
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.HttpException

class SplashViewModel(schedulersProvider: SchedulersProvider,
                      private val connectivityProvider: ConnectivityChangesProvider,
                      private val authService: AuthService,
                      private val stringProvider: StringLookup,
                      private val userService: ProfileRepository,
                      private val milestoneProvider: MilestoneProvider,
                      private val preferenceStore: PreferenceStore) : BaseViewModel(schedulersProvider) {

  /**
   * Refreshes the current session and loads the current user profile when a user is logged in. Errors are logged;
   * a [HttpException] with code 403 logs the user out.
   */
  private fun refreshUserSession(): Completable {
    return if (authService.isLoggedIn())
      // Both calls run in parallel on the io scheduler; an error from either one goes to the
      // handler below.
      Completable.mergeArray(authService.refreshSession().ignoreElement().subscribeOn(schedulers.ioScheduler()), userService.loadUserProfile(true).firstOrError().ignoreElement().subscribeOn(schedulers.ioScheduler()))
          .onErrorResumeNext { error ->
            logErrorWithCause(TAG, error, "Error updating user session or getting user profile")
            // Only logout when the error is a 403
            if (error is HttpException && error.code() == 403) authService.logout() else Completable.complete()
          } else Completable.complete()
  }

  /**
   * Fetches the newest completed milestone that the user has not been notified about yet, compared against the
   * stored workout count.
   */
  private fun fetchUnlockedMilestone(): Single<Optional<MilestoneUnlockedDto>> =
      Single.defer { if (authService.isLoggedIn()) milestoneProvider.milestones else Single.just(emptyList<Milestone>()) }
          .map { milestones ->
            val lastStoredWorkoutCount = userService.getStoredValue()
            // The message is looked up before the branch, even when no milestone ends up being
            // shown.
            val celebrationMsg = stringProvider.getString(22)
            when {
              // No stored workout count yet: only store the progress of the last milestone, without notifying
              lastStoredWorkoutCount == -1 -> {
                val lastWorkoutCount = milestones.lastOrNull()
                lastWorkoutCount?.let { lastHit ->
                  userService.setPreferenceInt(lastHit.progress)
                }

                Optional()
              }
              // Show the newest completed milestone if its threshold is above the stored count
              else -> milestones.lastOrNull { it.isComplete }?.let { latestMilestone ->
                when {
                  // Example: with a stored count of 10 and a latest completed threshold of 15, the
                  // milestone is shown; with a threshold of 10 or less, only the progress is
                  // stored.
                  lastStoredWorkoutCount < latestMilestone.threshold -> Optional(MilestoneUnlockedDto(latestMilestone, celebrationMsg))
                  else -> {
                    // Threshold already reached before: only store the progress
                    userService.setPreferenceInt(latestMilestone.progress)
                    Optional()
                  }
                }
              } ?: Optional()
            }
          }.onErrorReturnItem(Optional())

  /**
   * Starts off the initial splash screen setup by going through the series of steps that are required prior to
   * navigating away from the splash screen
   */
  private fun startSplashSetup() {
    // Emits after two seconds, so the splash is shown at least that long
    val singles = Completable.timer(2L, TimeUnit.SECONDS, schedulers.computationScheduler()).toSingleDefault(0)
    // The zip emits only when all three sources succeed, so navigation waits for the two-second
    // timer, the session and milestone steps, and the offers call; one failure reaches the error
    // handler, which routes to the error screen.
    val setup = RxZipHelper.zip3(refreshUserSession().andThen(fetchUnlockedMilestone()), singles,
        userService.getMobileOffers(), schedulers.ioScheduler())

    // The first value of the zip is the milestone, the second is the timer's placeholder 0 and is
    // ignored, and the third is the offer response.
    addDisposable(setup.observeOnSingle(schedulers).subscribe({ (optionalMilestone, _, offerResponse) ->
      if (offerResponse.offerEnabled == true) {
        // This branch only runs when the offer is enabled, so the stored flag is only ever set to
        // true here and is never cleared.
        preferenceStore.isMobileReferralEnabled = offerResponse.offerEnabled == true
        preferenceStore.referAFriend = offerResponse.offer
      }

      // The order of these checks matters: connectivity is checked first, then onboarding, then
      // login state.
      val navDestination = when {
        // Without a network connection, redirect to the error screen
        !connectivityProvider.isConnected() -> "error"
        // Show onboarding once, then store that it has been shown
        !userService.isNewsletterEnabled() -> {
          // This flag is what the onboarding check reads, so onboarding is routed to only once.
          userService.setSmsOptIn(true)
          "onboarding"
        }
        else -> when {
          // Not logged in: go to refer when the offer is enabled, else to auth
          !authService.isLoggedIn() && !authService.hasStoredStudio() ->
            if (!authService.isLoggedIn() && offerResponse.offerEnabled == true) {
              preferenceStore.isMobileReferralEnabled = true
              "refer"
            } else {
              "auth"
            }
          else -> "home"
        }
      }

      // The milestone value is passed along with the destination, whatever that destination is.
      emitAction(NavigationAction.Navigate2(navDestination, optionalMilestone.value))

    }, {
      logErrorWithCause(TAG, it, "Error loading Splash screen setup information")
      emitAction(NavigationAction.Navigate2("error", null))
    }))
  }

  /**
   * Setup starts as soon as the view model is created, with no wait for any view event.
   */
  init {
    startSplashSetup()
  }

  companion object {
    private const val TAG = "SplashViewModel"
  }
}
