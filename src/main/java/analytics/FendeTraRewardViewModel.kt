/*
 * Drives a reward detail screen: it takes a reward from the first init event, refetches it when
 * needed, and turns it into a list of modules plus call-to-action flags in the screen state.
 * Screen events go to handlers. A dismissal runs the action picked by resolveAction, a row tap
 * opens a popup for the reward type, and an agreement calls the redeem endpoint. The checkedPasses
 * map is shared by buildState, redeemReward and the bus subscription, and it outlives each
 * rebuild. Every change ends in buildState, which recomputes the whole state from reward,
 * isActivity and that map.
 */
package analytics

import android.annotation.SuppressLint
import app.booking3.AuthService
import app.booking3.ClassCatalogRepository
import app.booking3.FendeTraRepository
import app.core.utils.SchedulersProvider
import app.core.utils.logErrorWithCause
import app.data.PreferenceStore
import app.extensions3.observeOnObservable
import app.extensions3.observeOnSingle
import app.inject.NavigationAction
import app.main.CommunicationBus
import app.main.UiEvent
import analytics.events.AnalyticsTracker
import analytics.events.FendeTraWaysToEarnTap
import analytics.events.RedeemOnXpassTapEvent
import analytics.events.RedeemRetailDiscountTapEvent
import com.cyvator.api.entities.MustHaveMembershipType
import com.cyvator.api.entities.UserReward
import com.cyvator.api.entities.UserRewardType
import com.cyvator.core.ErrorMessageProvider
import redeem.RedeemEvent
import redeem.RedeemModule
import redeem.RedeemScreenViewModel

/**
 * ViewModel for Class Points reward detail screens.
 */
class FendeTraRewardViewModel(
    schedulersProvider: SchedulersProvider,
    private val prefs: PreferenceStore,
    private val brandService: ClassCatalogRepository,
    private val fendeTraService: FendeTraRepository,
    private val communicationBusProvider: CommunicationBus,
    private val eventTracker: AnalyticsTracker,
    private val errorHandler: ErrorMessageProvider,
    private val authService: AuthService
) : RedeemScreenViewModel(schedulersProvider) {

    /**
     * Makes only the first InitEvent set the reward and start loading; any later InitEvent is
     * ignored.
     */
    private var initialized = false
    /**
     * A null value, before init or after a detail response without a reward, makes buildState emit
     * no modules and resolveAction return NONE.
     */
    private var reward: UserReward? = null
    /**
     * When true, buildState hides the redeem button and lock icon and uses "Activity" as the
     * header label.
     */
    private var isActivity = false
    /**
     * The same list instance is cleared at the start of each buildState and handed to the state as
     * modules.
     */
    private val items = mutableListOf<RedeemModule>()
    /**
     * Checked flags are keyed by pass row index and are never cleared by buildState, so marks from
     * redemptions and bus results persist across rebuilds.
     */
    private val checkedPasses = mutableMapOf<Int, Boolean>()

    /**
     * Subscribes at construction, so referral results can update checkedPasses even before
     * InitEvent arrives.
     */
    init {
        observeBusEvents()
    }

    /**
     * No reward gives NONE, and an isRedeemable of false or null gives EARN_REWARDS. A redeemable
     * class token, package or XPASS deal gives REDEEM_IN_XPASS, and any other redeemable type
     * gives NONE.
     */
    private fun resolveAction(): RewardAction {
        val r = reward ?: return RewardAction.NONE
        if (r.isRedeemable != true) return RewardAction.EARN_REWARDS
        return when (r.rewardType) {
            UserRewardType.CLASS_TOKEN,
            UserRewardType.PACKAGE,
            UserRewardType.XPASS_DEAL -> RewardAction.REDEEM_IN_XPASS
            else -> RewardAction.NONE
        }
    }

    private fun loadReward() {
        val r = reward ?: return
        // Only redeemable entries of kind "reward" get a fresh detail fetch; every other entry
        // builds straight from the reward passed in at init.
        if (r.isRedeemable == true && r.kind == "reward") {
            val disposable = fendeTraService.fetchRewardDetail(r.id)
                .observeOnSingle(schedulers)
                .doOnSubscribe { setState(state.copy(isLoading = true)) }
                .subscribe(
                    { response ->
                        setState(state.copy(isLoading = false))
                        // Replaces the reward with the fetched one; a response without a reward
                        // leaves it null.
                        reward = response.data?.reward
                        buildState()
                    },
                    { error ->
                        setState(state.copy(isLoading = false))
                        // On failure the reward from init is kept and the screen still builds from
                        // it.
                        logErrorWithCause("FendeTraRewardDetailViewModel", error, "Error fetching class points reward detail")
                        buildState()
                    }
                )
            addDisposable(disposable)
        } else {
            buildState()
        }
    }

    /**
     * Rebuilds the module list from scratch: a header module first, then pass rows for guest
     * passes and retail discounts, then the CTA text and the visibility flags.
     */
    private fun buildState() {
        items.clear()
        // An expired reward disables every pass row and the redeem button; a null isExpired counts
        // as not expired.
        val disableRedeem = reward?.isExpired ?: false

        // Checked in order, so an activity entry shows "Activity" even when its kind is
        // "point_value".
        val headerLabel = when {
            isActivity -> "Activity"
            reward?.kind == "point_value" -> "How To Earn"
            else -> "Reward"
        }

        reward?.let { r ->
            items.add(
                RedeemModule.HeaderModule(
                    reward = r,
                    subtitle = r.description ?: "",
                    headerImage = r.headerImage,
                    headerIcon = r.iconUrl,
                    headerLabel = headerLabel
                )
            )

            // A null totalCount is treated as 0, which produces no rows; otherwise there is one
            // row per pass index from 0 to totalCount minus 1.
            when (r.rewardType) {
                UserRewardType.GUEST_PASS -> {
                    if (r.isRedeemable == true) {
                        val totalPasses = r.totalCount ?: 0
                        val redeemedPasses = r.redeemedCount ?: 0
                        for (i in 0 until totalPasses) {
                            if (i >= redeemedPasses) checkedPasses[i] = true
                            val isChecked = checkedPasses[i] ?: false
                            // A row is enabled only when it is unchecked and the reward is not
                            // expired, so checked rows are disabled.
                            val isEnabled = !isChecked && !disableRedeem
                            items.add(
                                RedeemModule.RedeemItemModule(
                                    reward = r,
                                    index = i,
                                    title = "One Free Guest Pass",
                                    isCheckboxChecked = isChecked,
                                    disableRedeem = disableRedeem,
                                    enabled = isEnabled,
                                    headerIcon = r.iconUrl
                                )
                            )
                        }
                    }
                }
                UserRewardType.RETAIL_DISCOUNT -> {
                    // Retail discount rows need isRedeemable, hasPasses and isUnlocked all true; a
                    // null in any of them counts as false and yields no rows.
                    if (r.isRedeemable == true && r.hasPasses == true && r.isUnlocked == true) {
                        val totalPasses = r.totalCount ?: 0
                        val redeemedPasses = r.redeemedCount ?: 0
                        for (i in 0 until totalPasses) {
                            if (i >= redeemedPasses) checkedPasses[i] = true
                            val isChecked = checkedPasses[i] ?: false
                            val isEnabled = !isChecked && !disableRedeem
                            items.add(
                                RedeemModule.RedeemItemModule(
                                    reward = r,
                                    index = i,
                                    title = r.itemTitle,
                                    isCheckboxChecked = isChecked,
                                    disableRedeem = disableRedeem,
                                    enabled = isEnabled,
                                    headerIcon = r.iconUrl
                                )
                            )
                        }
                    }
                }
                else -> { /* Other reward types have no sub-items */ }
            }
        }

        val action = resolveAction()
        // NONE has a null label, which is the case in which showRedeem is false.
        val redeemCta = action.label
        val showRedeem = !isActivity && action != RewardAction.NONE
        // Uses the raw isRedeemable rather than the resolved action, so a null reward or a null
        // isRedeemable also shows the lock.
        val showLockIcon = !isActivity && reward?.isRedeemable != true

        setState(
            state.copy(
                modules = items,
                redeemCta = redeemCta,
                showRedeem = showRedeem,
                disableRedeem = disableRedeem,
                showLockIcon = showLockIcon
            )
        )
    }

    /**
     * Runs on dismissal: it logs the tap event that matches the resolved action and navigates to
     * the matching screen.
     */
    private fun handleAction() {
        when (resolveAction()) {
            RewardAction.REDEEM_IN_XPASS -> {
                eventTracker.logEvent(RedeemOnXpassTapEvent)
                emitAction(NavigationAction.Navigate("VIEW_XPASS_APP"))
            }
            RewardAction.EARN_REWARDS -> {
                eventTracker.logEvent(FendeTraWaysToEarnTap)
                emitAction(NavigationAction.Navigate("VIEW_EARN_REWARDS"))
            }
            RewardAction.USE_AT_STUDIO -> {
                eventTracker.logEvent(RedeemRetailDiscountTapEvent)
                // The membership tier is sent only when the reward requires a user tier
                // membership; otherwise null is passed.
                val mustHaveMembership = if (reward?.mustHaveMembershipType == MustHaveMembershipType.USER_TIER_MEMBERSHIP_TYPE) {
                    reward?.membershipTier
                } else null
                // A missing expiry date becomes an empty string rather than null.
                val expiration = reward?.expiresAt?.toString("MM/dd/YYYY") ?: ""
                val params = mapOf(
                    "title" to reward?.title,
                    "name" to authService.getCurrentSession()?.fullName,
                    "expiration" to expiration,
                    "mustHaveUserTierMembership" to mustHaveMembership
                )
                emitAction(NavigationAction.Navigate("VIEW_RETAILER_POPUP", params))
            }
            RewardAction.NONE -> { /* No action */ }
        }
    }

    /**
     * On success the row at redeemedIndex is marked checked and the state rebuilt. On failure the
     * rows stay as they were and a ShowError action carries the mapped message.
     */
    private fun redeemReward(redeemedIndex: Int) {
        val r = reward ?: return

        val disposable = fendeTraService.redeemReward(r.id)
            .observeOnSingle(schedulers)
            .doOnSubscribe { setState(state.copy(isLoading = true)) }
            .subscribe(
                {
                    setState(state.copy(isLoading = false))
                    checkedPasses[redeemedIndex] = true
                    buildState()
                },
                { error ->
                    setState(state.copy(isLoading = false))
                    logErrorWithCause("FendeTraRewardDetailViewModel", error, "Error redeeming class points reward")
                    emitAction(NavigationAction.ShowError(errorHandler.getErrorMessage(error)))
                }
            )
        addDisposable(disposable)
    }

    /**
     * Each popup gets the row index, so the result can be tied back to the row that was tapped.
     * Reward types other than guest pass and retail discount open nothing.
     */
    private fun showRedeemPopup(index: Int) {
        when (reward?.rewardType) {
            UserRewardType.GUEST_PASS -> {
                val params = mapOf(
                    "index" to index,
                    "reward" to reward,
                    "brandName" to brandService.getBrand().name,
                    "studioName" to prefs.getLoggedInLocation()?.locationName
                )
                // For guest passes, the popup is expected to report back through the bus, where
                // FendeTraReferred marks the index.
                emitAction(NavigationAction.Navigate("VIEW_REFER_FRIEND_POPUP", params))
            }
            UserRewardType.RETAIL_DISCOUNT -> {
                val params = mapOf(
                    "index" to index,
                    "reward" to reward
                )
                emitAction(NavigationAction.Navigate("VIEW_CONFIRM_REDEEM", params))
            }
            else -> { /* No popup for other types */ }
        }
    }

    @SuppressLint("CheckResult")
    private fun observeBusEvents() {
        // Only FendeTraReferred events change state; any other event is ignored, and a stream
        // error is only logged.
        communicationBusProvider.getResults()
            .observeOnObservable(schedulers)
            .subscribe(
                { event ->
                    if (event is UiEvent.FendeTraReferred) {
                        checkedPasses[event.redeemIndex] = true
                        buildState()
                    }
                },
                { error -> logErrorWithCause("FendeTraRewardDetailViewModel", error, "Error receiving result updates") }
            )
    }

    override fun handleEvent(event: RedeemEvent) {
        when (event) {
            is RedeemEvent.InitEvent -> {
                if (!initialized) {
                    reward = event.reward
                    isActivity = event.isActivity
                    initialized = true
                    // With a non-null reward, loadReward reaches buildState on every path (fetch
                    // success, fetch error or no fetch), so the first state is produced.
                    loadReward()
                }
            }
            is RedeemEvent.Dismissed -> handleAction()
            is RedeemEvent.RedeemItemTapped -> showRedeemPopup(event.index)
            is RedeemEvent.RedeemItemAgreed -> redeemReward(event.index)
        }
    }

    companion object
}
