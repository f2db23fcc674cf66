/*
 * Builds and drives the account menu screen. Each view-model state reaches onViewStateUpdate,
 * which fills the header bindings and rebuilds every ActionItem row in buildMenuItems. Tapping a
 * row either navigates straight away or sends a MenuAction. The view model can answer with a
 * NavigationAction.Navigate2, and onNavigationAction maps its screenName string to a screen,
 * snackbar, dialog, share sheet or email. Studio name changes and dialog dismissal also become
 * events, so control mostly loops fragment → view model → fragment.
 */
package com.cyvator.account

import adapter.ItemAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.StudioNameListener
import viewbinding.FragmentBindingDelegate as ViewBindingDelegate
import app.di2.ViewModelProviderFactory
import app.insets.addItemDecorationOnce
import app.insets.getDrawableCompat
import app.insets.sendEmail
import app.inject.AbstractFragment
import app.inject.NavigationAction
import app.performance.MenuAction
import app.performance.PerformanceViewModel
import app.performance.ViewState
import app.res.AppConfig
import app.res.BookingHours
import app.res.DrawableIds
import app.res.LayoutIds
import navigation.BookingNavigationDirections
import app.res.StringIds
import app.booking3.AuthService
import app.booking3.ClassCatalogRepository
import app.ui.home.ActionItem
import com.cyvator.api.entities.PromoOffer
import com.cyvator.core.ConfirmationDialogFragment
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.account.wrappers.AccountDetailAction
import com.cyvator.core.account.wrappers.AccountDetailType
import com.cyvator.core.profile.entities.LogbookDeeplinkParams
import app.ui.binding.AccountDetailBinding as FragmentAccountDetailBinding
import web.LocationObserver
import resources.DefaultResourceIds
import studios.isCoreStudioAlt
import studios.isLegacyCategory
import studios.isNonRegional
import studios.isNotBftFlag

/**
 * Everything arrives through the constructor. authService decides whether any menu rows are built
 * at all, and brandService decides the class points support row.
 */
internal class AccountDetailFragment(
    private val authService: AuthService,
    private val brandService: ClassCatalogRepository,
    viewModelFactory: ViewModelProviderFactory<PerformanceViewModel>
) : AbstractFragment<ViewState,MenuAction>(), StudioNameListener {
    override val binding: FragmentAccountDetailBinding by ViewBindingDelegate(LayoutIds.accountDetail)
    /**
     * The store owner is resolved once, without synchronization (LazyThreadSafetyMode.NONE). The
     * same lazy instance feeds both the store provider and the creation-extras provider, so they
     * see one owner. The factory lambda always returns the injected factory.
     */
    override val viewModel: PerformanceViewModel by run {
        val storeOwner = lazy(LazyThreadSafetyMode.NONE, StoreOwnerProvider(FragmentProvider(this)))
        createViewModelLazy(
            PerformanceViewModel::class,
            ViewModelStoreProvider(storeOwner),
            CreationExtrasProvider(null, storeOwner),
            { viewModelFactory })
    }
    /**
     * Used for every snackbar in this fragment; onViewInflated attaches it to the context and
     * registers it as a lifecycle observer.
     */
    private val snackbarHelper = LocationObserver(false)
    /**
     * Holds the menu rows; its whole list is handed over again on each state update.
     */
    private val menuAdapter = ItemAdapter()
    /**
     * Supplies the icon ids valueA to valueJ for most rows. valueI is used by both the share and
     * the rewards rows.
     */
    private val badgeCounts = DefaultResourceIds()

    /**
     * The new studioName is ignored; any change only sends MenuAction.Dismissed.
     */
    override fun onNameChanged(studioName: String) {
        sendEvent(MenuAction.Dismissed)
    }

    override val logTag = "AccountDetailFragment"

    override val inflatedView: View get() = binding.root

    /**
     * Wires the vertical list, its divider drawable, the binding's listener and the empty-text
     * tap. Only after that does it attach the snackbar helper.
     */
    override fun onViewInflated() {
        super.onViewInflated()
        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = menuAdapter
            val divider = DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL)
            divider.setDrawable(requireContext().getDrawableCompat(DrawableIds.dividerDrawable))
            recyclerView.addItemDecorationOnce(divider)
            // Hands the fragment itself to the binding; as a StudioNameListener it can receive
            // onNameChanged calls.
            setItem(this@AccountDetailFragment)
            // Tapping the empty text only shows the placeholder snackbar and sends no event.
            emptyText.setOnClickListener {
                showPlaceholderMessage()
            }
        }
        snackbarHelper.attach(requireContext())
        attachLifecycleObserver(snackbarHelper)
    }


    /**
     * Entry point for a logbook deeplink: the params go unchanged into an OnLogbookDeeplinkHandled
     * event.
     */
    fun openLogbookDeeplink(params: LogbookDeeplinkParams) = sendEvent(MenuAction.OnLogbookDeeplinkHandled(params))

    /**
     * Runs for each new ViewState. The header fields are bound first, then the menu is rebuilt
     * from scratch, so the rows follow the latest flags.
     */
    override fun onViewStateUpdate(state: ViewState) {
        super.onViewStateUpdate(state)
        with(binding) {
            setVisible(state.isGuestMode)
            setTitle(state.name)
            setCode(state.studioName)
            setLoading(state.isLoading)
            setSubtitle(state.email)

            // The hero title is the versionLabel string plus a fixed literal; it does not change
            // with state.
            setHeroTitle(getString(StringIds.versionLabel) + " 3.13.34 (108877)")
        }
        buildMenuItems(state)
    }

    /**
     * Rows appear in the order they are added below. Example: a guest (isGuestMode true) with
     * isPurchaseEnabled true and no other flags gets the additional items, buy memberships, find
     * studio and share. On demand is added too if isCoreStudioAlt holds.
     */
    private fun buildMenuItems(state: ViewState) {
        val uiMenuItems2 = mutableListOf<ActionItem>()
        // The negation means rows are built only when isCurrentStudioEnabled returns false.
        // Otherwise the adapter receives an empty list.
        if (!authService.isCurrentStudioEnabled()) {
            // Additional items keep the state's order, each with its own text, uri and icon. They
            // are handled by onActionClick.
            state.additionalMenuItems.forEach {
                val action = AccountDetailAction(AccountDetailType.ADDITIONAL_ITEM, it.text, null, it.uri, it.icon)
                uiMenuItems2.add(ActionItem(action, ::onActionClick))
            }
            // On demand and most later rows use separate handler objects. Additional items,
            // personal details, notifications and logbook go through ::onActionClick instead.
            if (AppConfig.settings.isCoreStudioAlt()) {
                val action = AccountDetailAction(
                    AccountDetailType.ON_DEMAND,
                    getString(StringIds.onDemand),
                    icon = DrawableIds.onDemandIcon
                )
                uiMenuItems2.add(ActionItem(action, ActionClickHandler5(this)))
            }
            // Challenges needs both a signed-in user and isNotBftFlag.
            if (!state.isGuestMode && AppConfig.settings.isNotBftFlag()) {
                val action = AccountDetailAction(
                    AccountDetailType.CHALLENGES,
                    getString(StringIds.challenges),
                    icon = DrawableIds.challengesIcon
                )
                uiMenuItems2.add(ActionItem(action, ActionClickHandler6(this)))
            }
            // This row depends only on isPurchaseEnabled, so guests can see it too.
            if (state.isPurchaseEnabled) {
                val action = AccountDetailAction(
                    AccountDetailType.BUY_MEMBERSHIPS,
                    getString(StringIds.buyMemberships),
                    icon = badgeCounts.valueA
                )
                uiMenuItems2.add(ActionItem(action, ActionClickHandler7(this)))
            }
            // Find studio, like share below, has no condition beyond the outer check.
            val action = AccountDetailAction(
                AccountDetailType.FIND_STUDIO,
                getString(StringIds.findStudio),
                icon = badgeCounts.valueB
            )
            uiMenuItems2.add(ActionItem(action, ActionClickHandler8(this)))
            if (!state.isGuestMode) {
                val action = AccountDetailAction(
                    AccountDetailType.MY_MEMBERSHIPS,
                    getString(StringIds.myMemberships),
                    icon = badgeCounts.valueC
                )
                uiMenuItems2.add(ActionItem(action, ActionClickHandler9(this)))
            }
            // Needs a signed-in user and a brand for which isLegacyCategory holds.
            if (!state.isGuestMode && brandService.getBrand().isLegacyCategory()) {
                val action = AccountDetailAction(
                    AccountDetailType.CLASS_POINTS_SUPPORT,
                    getString(StringIds.fendeTraSupport),
                    icon = badgeCounts.valueD
                )
                uiMenuItems2.add(ActionItem(action, ActionClickHandler10(this)))
            }

            // For a signed-in user the block adds, in order: performance stats (unless
            // BookingHours.hidePerformanceStats is set), billing, personal details, notifications,
            // and then logbook if enabled.
            if (!state.isGuestMode) {
                if (!BookingHours.hidePerformanceStats) {
                    val action = AccountDetailAction(
                        AccountDetailType.PERFORMANCE_STATS,
                        getString(StringIds.performanceStats),
                        icon = badgeCounts.valueE
                    )
                    uiMenuItems2.add(ActionItem(action, ActionClickHandler11(this)))
                }
                val action2 = AccountDetailAction(
                    AccountDetailType.BILLING,
                    getString(StringIds.billing), icon = badgeCounts.valueF
                )
                val action3 = AccountDetailAction(
                    AccountDetailType.PERSONAL_DETAILS,
                    getString(StringIds.personalDetails), icon = badgeCounts.valueG
                )
                val action4 = AccountDetailAction(
                    AccountDetailType.NOTIFICATIONS,
                    getString(StringIds.notifications), icon = badgeCounts.valueH
                )
                uiMenuItems2.add(ActionItem(action2, ActionClickHandler12(this)))
                uiMenuItems2.add(ActionItem(action3, ::onActionClick))
                uiMenuItems2.add(ActionItem(action4, ::onActionClick))
                if (state.isLogbookEnabled) {
                    // The format argument is "(connected)" when isLogbookConnected is true and an
                    // empty string otherwise. So the same logbook string yields both labels.
                    val action5 = AccountDetailAction(
                        AccountDetailType.LOGBOOK,
                        getString(
                            StringIds.logbook,
                            if (state.isLogbookConnected) "(connected)" else ""
                        ),
                        icon = DrawableIds.logbookIcon
                    )
                    uiMenuItems2.add(ActionItem(action5, ::onActionClick))
                }
            }
            val action6 = AccountDetailAction(
                AccountDetailType.SHARE, getString(StringIds.share),
                icon = badgeCounts.valueI
            )
            uiMenuItems2.add(ActionItem(action6, ActionClickHandler1(this)))
            // Rewards needs a non-empty rewardsMessage, a signed-in user and isNonRegional.
            // Checking that string ties the row to the same text showRewardsMessage shows later.
            if (getString(StringIds.rewardsMessage).isNotEmpty() && !state.isGuestMode && AppConfig.settings.isNonRegional()) {
                val action7 =
                    AccountDetailAction(
                        AccountDetailType.REWARDS,
                        getString(StringIds.rewards),
                        icon = badgeCounts.valueI
                    )
                uiMenuItems2.add(ActionItem(action7, ActionClickHandler2(this)))
            }
            if (!state.isGuestMode) {
                val action8 = AccountDetailAction(
                    AccountDetailType.FAVORITES,
                    getString(StringIds.favorites),
                    icon = badgeCounts.valueJ
                )
                uiMenuItems2.add(ActionItem(action8, ActionClickHandler3(this)))
            }
            // Referral is not gated by guest mode. referralPromoData is stored as the row's data,
            // and onActionClick casts it to PromoOffer when the row is tapped.
            if (state.isMobileReferralEnabled) {
                val action9 = AccountDetailAction(
                    AccountDetailType.REFERRAL,
                    getString(StringIds.referral),
                    icon = DrawableIds.referralIcon,
                    data = state.referralPromoData,
                )
                uiMenuItems2.add(ActionItem(action9, ActionClickHandler4(this)))
            }
        }
        // setItems always gets the complete list built in this call, including an empty one when
        // the outer check fails.
        menuAdapter.setItems(uiMenuItems2, true)
    }


    /**
     * Only Navigate2 actions are routed here; any other action, and any screenName not listed,
     * goes to the base class. Names are matched as exact strings. data is cast per screen:
     * PromoOffer for REFER_A_FRIEND, String for ACCOUNT_SWITCH and NavigationParams for AUTH.
     * CHALLENGES, LOGBOOK and ADDITIONAL_MENU take data.toString() instead.
     */
    override fun onNavigationAction(action: NavigationAction) {
        if (action !is NavigationAction.Navigate2) {
            super.onNavigationAction(action)
            return
        }
        when(action.screenName) {
            "REFER_A_FRIEND" -> {
                // If data is not a PromoOffer, this as cast throws ClassCastException. The String
                // and NavigationParams casts below behave the same way.
                navigateTo(AccountScreens.referAFriendScreen(action.data as PromoOffer))
                return
            }
            "REFERRAL_SPLASH" -> {
                navigateTo(AccountScreens.referralSplashScreen())
                return
            }
            "MANAGE_FAVORITES" -> {
                navigateTo(AccountScreens.manageFavoritesScreen())
                return
            }
            "GUEST_STUDIO_SWITCH" -> {
                navigateTo(AccountScreens.studioSelectionScreen())
                return
            }
            "ACCOUNT_SWITCH" -> {
                navigateTo(AccountScreens.studioDetailsScreen(action.data as String))
                return
            }
            "AUTH" -> {
                navigateTo(BookingNavigationDirections.findNewStudio(action.data as NavigationParams))
                return
            }
            "LOGOUT" -> {
                navigateTo(AccountScreens.logoutScreen())
                return
            }
            "MY_MEMBERSHIPS" -> {
                navigateTo(AccountScreens.membershipScreen())
                return
            }
            "BUY_MEMBERSHIPS" -> {
                navigateToBuyMemberships()
                return
            }
            "CHALLENGES" -> {
                // data is turned into text rather than cast, so any type reaches the challenge
                // center as its category id.
                navigateToChallenges(action.data.toString())
                return
            }
            "XPLUS" -> {
                showXPlusMessage()
                return
            }
            "LOGBOOK" -> {
                // The text becomes the format argument of logbookMessage in a snackbar.
                showLogbookMessage(action.data.toString())
                return
            }
            "LOGBOOK_DISCONNECTED" -> {
                showLogbookDisconnectedDialog()
                return
            }
            "LOGBOOK_ERROR" -> {
                showLogbookErrorDialog()
                return
            }
            "REWARDS" -> {
                showRewardsMessage()
            }
            "SHARE_APP" -> {
                shareApp()
                return
            }
            "CLASS_POINTS_SUPPORT" -> {
                showFendeTraSupportMessage()
                return
            }
            "PERFORMANCE STATS" -> {
                navigateToPerformanceStats()
                return
            }
            "BILLING_DETAILS" -> {
                navigateTo(AccountScreens.paymentMethodsScreen())
                return
            }
            "ADDITIONAL_MENU" -> {
                // The text decides between email and snackbar in openAdditionalLink.
                openAdditionalLink(action.data.toString())
                return
            }
            else -> super.onNavigationAction(action)
        }
    }

    /**
     * Menu taps mostly become view-model events rather than direct navigation; the view model
     * answers through onNavigationAction. Only personal details, notifications and find studio
     * navigate directly, and referral forwards its PromoOffer in an event.
     */
    internal fun onActionClick(action: AccountDetailAction) {
        when (action.type) {
            AccountDetailType.BUY_MEMBERSHIPS -> sendEvent(MenuAction.Retry)
            AccountDetailType.CHALLENGES -> sendEvent(MenuAction.Back)
            // The cast requires ADDITIONAL_ITEM rows to carry String data; anything else throws
            // ClassCastException. The PromoOffer cast for REFERRAL below works the same way.
            AccountDetailType.ADDITIONAL_ITEM -> sendEvent(MenuAction.OnAdditionalMenuItemClicked(action.data as String))
            AccountDetailType.PERSONAL_DETAILS -> navigateToPersonalDetails()
            AccountDetailType.NOTIFICATIONS -> navigateToNotifications()
            AccountDetailType.SHARE -> sendEvent(MenuAction.Shown)
            AccountDetailType.LOGBOOK -> sendEvent(MenuAction.Cancel)
            AccountDetailType.REWARDS -> sendEvent(MenuAction.Reload)
            AccountDetailType.FIND_STUDIO -> navigateToFindStudio()
            AccountDetailType.MY_MEMBERSHIPS -> sendEvent(MenuAction.Share)
            AccountDetailType.PERFORMANCE_STATS -> sendEvent(MenuAction.Logout)
            AccountDetailType.REFERRAL -> openReferral(action.data as PromoOffer)
            AccountDetailType.BILLING -> sendEvent(MenuAction.Close)
            AccountDetailType.ON_DEMAND -> sendEvent(MenuAction.Save)
            AccountDetailType.FAVORITES -> sendEvent(MenuAction.OpenSettings)
            AccountDetailType.CLASS_POINTS_SUPPORT -> sendEvent(MenuAction.Refresh)
        }
    }

    /**
     * Reached from the REWARDS screen name. It shows the same string whose non-emptiness decided
     * whether the rewards row exists.
     */
    private fun showRewardsMessage() {
        snackbarHelper.showMessage(getString(StringIds.rewardsMessage))
    }

    /**
     * A BUY_MEMBERSHIPS answer from the view model lands here and opens the packages screen.
     */
    private fun navigateToBuyMemberships() {
        navigateTo(AccountScreens.packagesScreen())
    }

    private fun showPlaceholderMessage() {
        snackbarHelper.showMessage(getString(StringIds.placeholderMessage))
    }

    private fun navigateToNotifications() {
        navigateTo(AccountScreens.notificationsScreen())
    }

    /**
     * Builds a plain-text ACTION_SEND intent carrying shareText and wraps it in a chooser with an
     * empty title. Android then lets the user pick the target app.
     */
    private fun shareApp() {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, getString(StringIds.shareText))
            type = "text/plain"
        }

        val shareIntent = Intent.createChooser(sendIntent, "")
        startActivity(shareIntent)
    }

    private fun showFendeTraSupportMessage() {
        snackbarHelper.showMessage(getString(StringIds.fendeTraSupportMessage))
    }

    /**
     * The suppression covers passing message as a format argument to logbookMessage.
     */
    @SuppressLint("StringFormatInvalid")
    private fun showLogbookMessage(message: String) {
        snackbarHelper.showMessage(getString(StringIds.logbookMessage, message))
    }

    private fun navigateToFindStudio() {
        navigateTo(AccountScreens.studiosScreen())
    }

    /**
     * Referral taps never navigate from here; the offer goes to the view model, which can answer
     * with REFER_A_FRIEND carrying it back.
     */
    private fun openReferral(offer: PromoOffer) {
        sendEvent(MenuAction.OnReferAFriendClicked(offer))
    }

    /**
     * The PERFORMANCE STATS screen name opens the class history screen.
     */
    private fun navigateToPerformanceStats() {
        navigateTo(AccountScreens.classHistoryScreen())
    }

    private fun navigateToPersonalDetails() {
        navigateTo(AccountScreens.myProfileScreen())
    }

    private fun navigateToChallenges(categoryId: String) {
        navigateTo(AccountScreens.challengeCenterScreen(categoryId))
    }

    private fun showXPlusMessage() {
        snackbarHelper.showMessage(getString(StringIds.xPlusMessage))
    }

    /**
     * Both logbook dialogs pass the same argument shape: title, message, button text,
     * parentFragmentManager and a trailing 0. Only the string ids differ.
     */
    private fun showLogbookDisconnectedDialog() {
        ConfirmationDialogFragment.Companion.newInstance(
            getString(StringIds.logbookDisconnectedTitle),
            getString(StringIds.logbookDisconnectedMessage),
            getString(StringIds.logbookDisconnectedButton),
            parentFragmentManager,
            0
        )
    }

    private fun showLogbookErrorDialog() {
        ConfirmationDialogFragment.Companion.newInstance(
            getString(StringIds.logbookErrorTitle),
            getString(StringIds.logbookErrorMessage),
            getString(StringIds.logbookErrorButton),
            parentFragmentManager,
            0
        )
    }

    /**
     * Any dismissal reported to this fragment sends MenuAction.Help; no result is read from the
     * dialog.
     */
    override fun onDismiss() {
        sendEvent(MenuAction.Help)
    }

    /**
     * A value starting with "mailto:" has every "mailto:" occurrence removed and goes to
     * sendEmail, e.g. "mailto:x" becomes "x". Any other value, a web URL included, is only shown
     * as snackbar text.
     */
    private fun openAdditionalLink(items: String) {
        if (items.startsWith("mailto:")) {
            sendEmail(items.replace("mailto:", ""))
        } else {
            snackbarHelper.showMessage(items)
        }
    }
}
