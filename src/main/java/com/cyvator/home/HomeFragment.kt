/*
 * The home screen shows the user's modules as one RecyclerView list and turns taps and view
 * callbacks into HomeEvents for HomeViewModel. Each new HomeViewState is sorted by score, mapped
 * module by module to binding rows, finished with trailing rows, and handed to the shared
 * ItemAdapter. After that, handleStateEffects runs one-time effects driven by the navigation
 * arguments. Navigation comes back through onNavigationAction, which routes Navigate actions by
 * screen name to DisplayScreens destinations, dialogs or external intents. The fields homeArgs,
 * promoShown and maxPromoCount carry state between state updates, so the argument-driven promo
 * scroll and popups fire at most once per fragment instance.
 */
package com.cyvator.home


import adapter.ItemAdapter
import app.ui.adapter.BindingItem
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import androidx.activity.addCallback
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.BuildConfig
import navigation.BookingNavigationDirections
import com.cyvator.R
import app.booking3.AuthService
import app.inject.NavigationAction
import app.booking2.BookingOption
import app.booking.mapping.BookableClass
import app.booking.mapping.toEditOptions
import app.booking.mapping.toEditOptionsFromClass
import com.cyvator.MainActivity
import com.cyvator.api.entities.HomePromoCard
import com.cyvator.api.entities.PromoCard
import com.cyvator.api.entities.PromoDeepLink
import com.cyvator.api.entities.PromoOffer
import com.cyvator.api.entities.Studio
import com.cyvator.booking.BookingEditOptionsBottomSheet
import com.cyvator.core.ConfirmationDialogFragment
import com.cyvator.core.LaFitnessInfoDialogFragment
import com.cyvator.core.LocationFragment
import com.cyvator.core.NumberPickerDialogFragment
import com.cyvator.core.WarningDialogFragment
import com.cyvator.core.CyvatorApplication
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.booking.entities.InstructorDto
import com.cyvator.core.booking.wrappers.BookingRequestParams
import com.cyvator.core.cache.UserProfileDto
import com.cyvator.core.classes.entities.ClassDetailDto
import com.cyvator.core.home.entities.Milestone
import com.cyvator.core.rating.ClassReview
import com.cyvator.core.studio.StudioDto
import com.cyvator.logic.waiver.HealthCheckWaiverScreenParams
import com.cyvator.xpass.models.common.XpassIntroModel
import app.ui.binding.RecyclerBinding3
import app.di2.ViewModelProviderFactory
import app.insets.addItemDecorationOnce
import app.insets.disableChangeAnimations
import app.insets.showFragmentToast
import app.home3.HomeView
import app.home2.AboutStudioAdapter
import app.home2.ChallengesAdapterItem
import app.home2.EmptyItemAdapter
import app.home2.CreditItemAdapter
import app.home2.FindStudiosAdapter
import app.home2.GoalItem
import app.home2.GuestHeaderItem
import app.home2.GuestRegisterPromptAdapter
import app.home2.OpeningSoonAdapter
import app.home2.HeadItem
import app.home2.HomeBookingAdapter
import app.home2.HomePerformanceItem
import app.home2.OffersItem
import app.home2.PlaylistItem
import app.home2.PromoCardAdapter
import app.home2.PromoCardItem
import app.home2.ReferFriendItem
import app.home2.RockPlayAdapterItem
import app.home2.StudioSocialLinksAdapter
import app.booking7.HomeEvent
import app.booking7.HomeModule.BookingModule
import app.booking7.HomeModule.ChallengeModule
import app.booking7.HomeModule.GoalModule
import app.booking7.HomeModule.HeaderModule
import app.booking7.HomeModule.HomePromoCardModule
import app.booking7.HomeModule.OffersModule
import app.booking7.HomeModule.PerformanceStatsModule
import app.booking7.HomeModule.ReferFriendModule
import app.booking7.HomeModule.StudioInfoModule
import app.booking7.HomeModule.VodModule
import app.booking7.HomeViewModel
import app.booking7.HomeViewState
import kotlinx.coroutines.launch
import app.core.utils.logDebug
import app.core.utils.logErrorWithCause
import app.model3.OnboardingPage
import performance.PerformanceStatsDto
import app.data.PreferenceStore
import preferences.PromptTrigger
import app.purchases.OfferDto
import app.studio2.BookingStatus2
import app.studio2.SessionClassDto
import share.ShareImageHelper
import viewbinding.FragmentBindingDelegate
import decorations.SpacingItemDecoration
import web.LocationObserver

/**
 * Also serves as the NumberPicker listener: updateProgress registers this fragment with the goal
 * picker dialog, and onValueChange reports the picked value as an UpdateGoal event.
 */
class HomeFragment(viewModelFactory: ViewModelProviderFactory<HomeViewModel>) :
    LocationFragment<HomeViewState, HomeEvent>(),
    HomeView,
    NumberPicker.OnValueChangeListener {

    /**
     * Attached in onViewInflated. launchExternalApp uses it to show the fallback text when no app
     * can open a link.
     */
    private val messageHandler = LocationObserver(false)

    // Scrolls the list back to the top whenever items are inserted
    private val adapter = ItemAdapter().apply {
        // The binding is read only when the callback fires, after the adapter has been set on the
        // list, so building the adapter when the fragment is constructed does not touch the view.
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                binding.list.scrollToPosition(0)
            }
        })
    }
    /**
     * Built on first access by createViewModelLazy from the owner, extras and factory producers
     * given here. The constructor's factory reaches it only through HomeViewModelFactoryProvider.
     */
    override val viewModel: HomeViewModel by createViewModelLazy(
        HomeViewModel::class,
        FragmentViewModelStoreOwner(this),
        FragmentCreationExtrasProvider(null, this),
        HomeViewModelFactoryProvider(viewModelFactory)
    )
    /**
     * Inflates fragment_home. Its list is the RecyclerView that every state update fills.
     */
    public override val binding: RecyclerBinding3 by FragmentBindingDelegate(R.layout.fragment_home)

    /**
     * Lateinit: it must be assigned before onViewInflated reads the current session, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var authService: AuthService

    /**
     * Lateinit as well. onResume, the header row and the LA Fitness warning all read it, so it
     * must be set before the fragment resumes.
     */
    lateinit var preferenceStore: PreferenceStore

    /**
     * Stays null when the fragment has no arguments. Every reader uses a safe call compared with
     * true, so absent arguments turn each flag off.
     */
    private var homeArgs: HomeFragmentArgs? = null
    private var searchQuery: String = ""
    /**
     * Starts at -1 and only ever grows, across state updates, in the HomePromoCardModule branch.
     * scheduleFirstRunPrompt acts only once it is above zero.
     */
    internal var maxPromoCount = -1
    /**
     * Starts true and is cleared by the first argument-driven effect. From then on
     * handleStateEffects returns at once, so those effects fire at most once per fragment
     * instance.
     */
    private var promoShown = true
    override val logTag: String = "HomeFragment"

    /**
     * Gives callers the home RecyclerView.
     */
    fun getScrollableView(): View {
        return binding.list
    }

    override fun onViewInflated() {
        // requireArguments cannot throw here because the bundle was checked for null first. The
        // parsed args are kept in homeArgs and also used below for the milestone data.
        val gravity = if (arguments != null) HomeFragmentArgs.fromBundle(requireArguments()) else null;
        homeArgs = gravity;

        // Copies the current session into the application only when one exists. A null session
        // leaves the application's existing value in place.
        authService.getCurrentSession()?.let {
            CyvatorApplication.requireInstance().userSession = it
        }

        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter

        // getDimension returns pixels as a float, and toInt truncates them. For example, 12.75 px
        // of spacing becomes 12.
        binding.list.addItemDecorationOnce(
            SpacingItemDecoration(binding.list.resources.getDimension(R.dimen.home_list_item_spacing).toInt())
        )

        binding.list.disableChangeAnimations()
        // The handler receives the context before it is registered with the lifecycle, so it is
        // ready before any lifecycle callback reaches it.
        messageHandler.attach(requireContext())
        attachLifecycleObserver(messageHandler)

        // The callback is tied to this fragment's lifecycle and, while enabled, consumes back
        // presses. Back therefore sends Start to the view model instead of popping the screen.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            sendEvent(HomeEvent.Start)
        }

        // Events go out in a fixed order: Stop when openGoTab is set, then Init with the milestone
        // data (null without args), then OpenProfile in non-dev builds.
        if (homeArgs?.openGoTab == true) sendEvent(HomeEvent.Stop)

        val milestoneData = gravity?.milestoneData
        sendEvent(HomeEvent.Init(milestoneData))

        if (!BuildConfig.IS_DEV_BUILD) {
            sendEvent(HomeEvent.OpenProfile)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before any view exists. Recreating the view alone does
        // not reload data.
        viewModel.loadData()
    }

    override fun onResume() {
        super.onResume()
        // A pending confirmation is consumed only for signed-in users. It is cleared before
        // navigating, so a later resume does not repeat the navigation. In guest mode it stays
        // stored until a resume outside guest mode.
        if (preferenceStore.pendingBookingConfirmation != null && !viewModel.state.isGuestMode) {
            preferenceStore.pendingBookingConfirmation!!.let {
                preferenceStore.pendingBookingConfirmation = null
                onNavigationAction(NavigationAction.Navigate2("booking_confirmation", it))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Sends Retry(5) on every start, including each return from the background.
        sendEvent(HomeEvent.Retry(5))
    }

    /**
     * The internal entry points below are called from row handlers and only forward a HomeEvent to
     * the view model.
     */
    internal fun dispatchHealthCheckWaiver() {
        sendEvent(HomeEvent.Pause)
    }

    internal fun onBuyMoreClicked(credits: Int) {
        sendEvent(HomeEvent.BuyCreditsEvent(credits))
    }

    internal fun onGuestGetStartedClicked() {
        sendEvent(HomeEvent.Resume)
    }

    /**
     * The HomeView callbacks below forward their argument, or nothing, as one HomeEvent each. The
     * view model decides what happens next.
     */
    override fun showStudioDetails(sessionClass: SessionClassDto) {
        sendEvent(HomeEvent.SessionItemClick(sessionClass))
    }

    override fun hideLoadingState() {
        sendEvent(HomeEvent.ViewStudio)
    }

    override fun showLoadingState() {
        sendEvent(HomeEvent.Logout)
    }

    override fun showPromoCard(promo: PromoCard) {
        sendEvent(HomeEvent.PromoCardClick(promo))
    }

    override fun showOffer(promo: OfferDto) {
        sendEvent(HomeEvent.OfferClick(promo))
    }

    override fun showMilestone(milestone: Milestone) {
        sendEvent(HomeEvent.MilestoneView(milestone))
    }

    /**
     * Three outcomes: BOOK on a class in CHECK_IN status sends CheckInSession; BOOK on any other
     * status sends BookSession; any other option, including null, opens the edit-options sheet
     * tagged "Home Screen".
     */
    override fun showStudioSwitch(bookableClass: SessionClassDto, bookingOption: BookingOption?) {
        if (bookingOption == BookingOption.BOOK && bookableClass.status == BookingStatus2.CHECK_IN) {
            sendEvent(HomeEvent.CheckInSession(bookableClass))
        } else if (bookingOption == BookingOption.BOOK) {
            sendEvent(HomeEvent.BookSession(bookableClass))
        } else {
            BookingEditOptionsBottomSheet.show(
                bookableClass.toEditOptions(),
                "Home Screen",
                parentFragmentManager
            )
        }
    }

    override fun showSession(bookableClass: BookableClass) {
        sendEvent(HomeEvent.ClassClick(bookableClass))
    }

    override fun showTrainingCard(bookableClass: BookableClass, bookingOption: BookingOption?) {
        // The !! throws a NullPointerException when the row passes a null option.
        sendEvent(HomeEvent.BookClick(bookableClass, bookingOption!!))
    }

    /**
     * Callers pass the card's useDeeplink flag as isFromStudio. When it is false, only externalUrl
     * matters, and a null URL does nothing. When it is true, the in-app route is chosen and the
     * URL is ignored.
     */
    private fun handleDeepLink(isFromStudio: Boolean, deepLinkRoute: PromoDeepLink?, externalUrl: String?) {
        if (!isFromStudio) {
            if (externalUrl == null) return
            try {
                // If no installed app handles the URL, ActivityNotFoundException is caught and
                // printed, and the screen stays as it is.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(externalUrl)))
            } catch (e1: ActivityNotFoundException) {
                e1.printStackTrace()
            }
        } else {
            // A null route, or one not listed here, falls through to the empty else branch without
            // any navigation.
            when (deepLinkRoute) {
                PromoDeepLink.CLASSES -> navigateToClasses()

                PromoDeepLink.SCHEDULE -> navigate(DisplayScreens.openSecondScreen())

                PromoDeepLink.ACTIVITY -> openStats()

                PromoDeepLink.GO -> navigate(DisplayScreens.displayDefaultScreen())

                PromoDeepLink.BUY_MEMBERSHIPS -> navigate(DisplayScreens.displayPackages())

                else -> {}
            }
        }
    }

    private fun showProfileDialog(data: UserProfileDto) {
        // Needs both the barcode and its image URL. If either is null or empty, a cancelable
        // no-barcode notice is shown instead. The later !! operators cannot throw because this
        // check rules out null.
        if (data.barcode.isNullOrEmpty() || data.barcodeUrl.isNullOrEmpty()) {
            ConfirmationDialogFragment.newInstance(
                getString(R.string.no_barcode_title),
                getString(R.string.no_barcode_body),
                getString(R.string.ok), parentFragmentManager
            ).isCancelable = true
        } else {
            BarcodeViewerDialogFragment.newInstance(
                getString(R.string.barcode_add_to_google_wallet, data.firstName),
                data.barcodeUrl!!, data.barcode!!, parentFragmentManager
            )
        }
    }

    private fun navigateToClasses() {
        navigate(DisplayScreens.displayClasses())
    }

    private fun navigateToClassDetail(classDetailDto: ClassDetailDto) {
        navigate(DisplayScreens.displayClassDetails(classDetailDto))
    }

    /**
     * Navigates through findNavController directly rather than the navigate helper that the other
     * routes use.
     */
    private fun navigateToInstructorReview(rating: ClassReview) {
        val action = DisplayScreens.displayClassReview(rating)
        findNavController().navigate(action)
    }

    /**
     * The host activity must be MainActivity. Otherwise, or with no activity attached, the cast
     * throws. Stats opens as a tab switch rather than a navigation.
     */
    private fun openStats() {
        (activity as MainActivity).setTab2(R.id.my_stats)
    }

    override fun updateProgress(oldId: Int, newId: Int) {
        // The picker runs from 1 to newId and starts at oldId. The oldId value also picks the
        // texts. Example: updateProgress(0, 20) gives a range of 1 to 20 with the class-goal title
        // and subtitle; any nonzero oldId gives the duration-goal texts.
        NumberPickerDialogFragment.show(
            minValue = 1,
            maxValue = newId,
            currentValue = oldId,
            title = if (oldId == 0) R.string.set_a_class_goal_title else R.string.set_a_duration_goal_title,
            positiveAction = if (oldId == 0) R.string.set_a_class_goal_subtitle else R.string.set_a_duration_goal_subtitle,
            listener = this,
            fragmentManager = parentFragmentManager
        )
    }

    override fun showNetworkError() {
        sendEvent(HomeEvent.Refresh)
    }

    override fun showTitle(facebook: String) {
        val url = facebook ?: getString(R.string.studio_fb_page)
        val facebookUri = Uri.parse("fb://facewebmodal/f?href=$url")
        launchExternalApp("com.facebook.katana", facebookUri, url)
    }

    override fun onRetry() {
        sendEvent(HomeEvent.ViewAll)
    }

    @SuppressLint("CheckResult")
    internal fun onShareClicked(w: PerformanceStatsDto, text: String?) {
        // The helper's result is subscribed to directly. OpenSchedule is sent on subscribe, and
        // Logout is sent in doFinally, so it follows success, error and disposal alike.
        ShareImageHelper.build(requireContext(), w, text)
            .doOnSubscribe { sendEvent(HomeEvent.OpenSchedule) }
            .doFinally { sendEvent(HomeEvent.Logout) }
            .subscribe({ uri ->
                val intent = Intent(Intent.ACTION_SEND).apply {
                    // The image URI goes out as a PNG stream through an untitled chooser.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra(Intent.EXTRA_STREAM, uri)
                    type = "image/png"
                }
                // Failures never reach the user. They are only logged under logTag.
                startActivity(Intent.createChooser(intent, ""))
            }, { logErrorWithCause(logTag, it, "Error sharing session stats in home screen") })
            .also { bindToLifecycle(it) }
    }

    override fun showHomePromoCard(homePromoCard: HomePromoCard) {
        sendEvent(HomeEvent.HomePromoCardClick(homePromoCard))
    }

    override fun refreshHome() {
        sendEvent(HomeEvent.ViewAll)
    }

    override fun showEmptyState() {
        sendEvent(HomeEvent.ViewStudio)
    }

    override fun hideSwipeRefresh() {
        sendEvent(HomeEvent.Close)
    }

    /** Nothing on this screen keeps promo cards apart from the list, which each state update replaces. */
    override fun clearPromoCards() {
    }

    override fun onRefresh3() {
        // Shows a toast and sends no event.
        showFragmentToast("Functionality not implemented")
    }

    override fun onButtonClick() {
        sendEvent(HomeEvent.Loaded)
    }

    override fun showErrorMessage(number: String) {
        // Dashes are stripped before dialing, so "12-34-56" becomes tel:123456. ACTION_DIAL only
        // fills in the dialer, and an empty number does nothing.
        if (number != null && number.isNotEmpty()) {
            val string = number.split("-").joinToString(separator = "")
            val call = Intent(Intent.ACTION_DIAL)
            call.data = Uri.parse("tel:$string")
            startActivity(call)
        }
    }

    override fun hideErrors() {
        navigateToClasses()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returns without observing when there is no current back stack entry.
        val entry = findNavController().currentBackStackEntry ?: return
        val savedStateHandle = entry.savedStateHandle ?: return
        // Each studio posted under "studio_selection" by another destination is logged and then
        // removed from the handle. That way a value is consumed once and not redelivered when the
        // view is recreated.
        savedStateHandle.getLiveData<StudioDto>("studio_selection").observe(
            viewLifecycleOwner,
            ObserverFunctionWrapper { studio ->
                logDebug(logTag, "User selected studio.id=${(studio as StudioDto).id}; consuming live data")
                savedStateHandle.remove<String>("studio_selection")
            }
        )
    }

    override fun showPromoOffer(perm: PromoOffer) = sendEvent(HomeEvent.ReferralClick(perm))

    override fun showCount(count: Int) {
        sendEvent(HomeEvent.ReloadIfLoaded(count))
    }

    override fun showPackage(item: BookableClass) {
        // The dialog is skipped when shouldHideLink says so or when the studio has no description.
        // A missing site link or phone number is passed as an empty string.
        if (LaFitnessInfoDialogFragment.shouldHideLink(item.studio.laFitness, item.studio.mobileLaFitnessLink, item.studio.mobileLaFitnessLinkUrl)) return
        val url = item.studio.laFitnessDescription ?: return
        val siteUrl = item.studio.mobileLaFitnessLink ?: ""
        val phoneNumber = item.studio.mobileLaFitnessLinkUrl ?: ""
        // A link picked in the dialog opens in the in-app web view rather than an external
        // browser.
        LaFitnessInfoDialogFragment
            .newInstance(url, siteUrl, phoneNumber, parentFragmentManager)
            .setOnLinkSelectedCallback { _, linkUrl ->
                findNavController().navigate(DisplayScreens.displayWebView(linkUrl))
            }
    }

    /**
     * Runs after every list update but does nothing in guest mode or once promoShown is cleared.
     * Modules are visited in descending score order.
     */
    private fun handleStateEffects(state: HomeViewState) {
        if (state.isGuestMode) return
        if (promoShown.not()) return
        // Can clear promoShown itself. The loop below does not check the flag again, so it still
        // runs during this same call.
        scheduleFirstRunPrompt()
        for (it in state.modules.sortedWith(DescendingScoreComparator())) {
            // A ChallengeModule with openChallenges set sends ViewAll once and ends the loop.
            // Modules after it are not visited.
            if (it is ChallengeModule) {
                if (homeArgs?.openChallenges == true) {
                    promoShown = false
                    sendEvent(HomeEvent.ViewAll)
                    break
                }
            } else if (it is HeaderModule && state.isMobileReferralEnabled && homeArgs?.openReferralFriend == true) {
                // Only a refer-a-friend offer with a description is shown
                val perm = preferenceStore.referAFriend
                if (perm != null && !perm.description.isNullOrEmpty()) {
                    promoShown = false
                    sendEvent(HomeEvent.ReferralClick(perm))
                }
            }
        }
    }

    /**
     * Rebuilds the whole list from the modules on each state update. Modules are sorted ascending
     * by score, so list order follows their scores.
     */
    override fun onViewStateUpdate(state: HomeViewState) {
        val items = mutableListOf<BindingItem<*>>()
        state.modules.sortedWith(AscendingScoreComparator()).forEach {
            when (it) {
                is HeaderModule -> {
                    // Signed-in users get the full header, and guests get the guest header.
                    // Whichever header appears, the credits, referral and get-started rows follow
                    // it directly.
                    if (state.isGuestMode.not()) {
                        searchQuery = state.userName ?: ""
                        items.add(HeadItem(this@HomeFragment, it))
                    } else items.add(GuestHeaderItem(this@HomeFragment, it))

                    // The credits row appears only while showNoDataState is set and carries the
                    // header's active credits.
                    if (it.showNoDataState) {
                        val credits = it.activeCredits
                        items.add(CreditItemAdapter(credits, BuyMoreClickHandler(this@HomeFragment)))
                    }
                    if (!state.isGuestMode && state.isMobileReferralEnabled) {
                        val reffer = preferenceStore.referAFriend
                        if (reffer != null && !reffer.description.isNullOrEmpty()) {
                            items.add(ReferFriendItem(reffer, this@HomeFragment))
                        }
                    }
                    // The guest get-started prompt is shown only until it is dismissed.
                    if (state.isGetStartedDismissed.not() && state.isGuestMode) {
                        val handler = GuestGetStartedCallback(this@HomeFragment)
                        items.add(GuestRegisterPromptAdapter(handler))
                    }

                }

                is GoalModule -> {
                    items.add(GoalItem(it, this@HomeFragment))
                }

                is BookingModule -> {
                    items.add(HomeBookingAdapter(it, this@HomeFragment))
                }

                is OffersModule -> {
                    items.add(OffersItem(it, this@HomeFragment))
                }

                is PerformanceStatsModule -> {
                    items.add(
                        HomePerformanceItem(
                            it,
                            this@HomeFragment,
                            state.userName,
                            state.isMobileReferralEnabled,
                            ShareClickHandler(this@HomeFragment)
                        )
                    )
                    // A playlist row follows the stats only when the stats data has a Spotify URL.
                    // A null data object or URL adds nothing.
                    val spotifyUrl = it.data?.spotifyPlaylistUrl
                    spotifyUrl?.let { url ->
                        items.add(
                            PlaylistItem(
                                it.data?.className,
                                url,
                                LaunchPlaylistHandler(this@HomeFragment)
                            )
                        )
                    }
                }

                is StudioInfoModule -> {
                    // With a studio, the social links row is added and the about row follows.
                    // Without one, only the opening-soon row appears.
                    if (it.studio != null) {
                        items.add(StudioSocialLinksAdapter(it.studio!!, this@HomeFragment))
                    } else items.add(OpeningSoonAdapter(this@HomeFragment, state.isGuestMode))

                    // This guest prompt does not check isGetStartedDismissed, so guests still see
                    // it here after dismissing the header prompt.
                    if (state.isGuestMode) {
                        items.add(GuestRegisterPromptAdapter(GuestGetStartedAction(this@HomeFragment)))
                    }

                    val studio = it.studio
                    if (studio != null) items.add(
                        AboutStudioAdapter(
                            studio,
                            it.showSocialPagesLinks,
                            this@HomeFragment,
                            state.isShowFullAddress
                        )
                    )

                }

                is ChallengeModule -> {
                    // Hidden challenges add no row at all.
                    if (it.challengesVisible) items.add(
                        ChallengesAdapterItem(it, this@HomeFragment)
                    )
                }

                is HomePromoCardModule -> {
                    it.promos?.forEach { pr ->
                        items.add(PromoCardAdapter(pr, this@HomeFragment))
                    }
                    // Position right after the items that precede the promo cards
                    val offset = items.size
                    val minus = it.promos?.size ?: 0
                    // Example: three rows already in the list plus two promo cards make size 5,
                    // and 5 - 2 + 1 gives 4, the one-based position of the first card. With null
                    // promos the value becomes size + 1.
                    val newCurrent = offset - minus + 1
                    if (newCurrent > maxPromoCount) maxPromoCount = newCurrent
                }

                is ReferFriendModule -> {
                }

                is VodModule -> {

                }
            }
        }


        // Because && binds tighter than ||, the trailing row is added whenever any
        // StudioInfoModule exists, or when a guest already has at least one row.
        if (state.modules.firstOrNull { it is StudioInfoModule } != null || items.isNotEmpty() && state.isGuestMode) {
            items.add(RockPlayAdapterItem(this@HomeFragment, state.isGuestMode))
        }
        // The studio promo card, the find-studios row and the empty row appear only when
        // hasVideoPromo is set. The promo card also needs its own show flag.
        if (state.hasVideoPromo) {
            state.currentStudio?.promoCard?.let {
                if (it.show) items.add(PromoCardItem(it, this@HomeFragment))
            }
            items.add(FindStudiosAdapter(this@HomeFragment))
            if (state.showPrivateTrainingCard) items.add(EmptyItemAdapter())
        }

        adapter.setItems(items, true)

        // Runs after setItems, so the promo position recorded during this update is already in
        // maxPromoCount when the scroll is scheduled.
        handleStateEffects(state)
    }

    private fun launchExternalApp(packageName: String, uri: Uri, defaultValue: String? = null) {
        // Pinning the package means the link opens only in that app. If nothing resolves, the link
        // opens nowhere, and defaultValue or the URI text is shown instead.
        val facebookIntent = Intent(Intent.ACTION_VIEW, uri).apply {
            `package` = packageName
        }
        if (facebookIntent.resolveActivity(requireContext().packageManager) != null)
            startActivity(facebookIntent)
        else messageHandler.showMessage(defaultValue ?: uri.toString())
    }

    override fun showGreeting(instagram: String) {
        // The handle is formatted into the studio_instagram template. No text fallback is passed,
        // so a missing app shows the URI itself.
        val url = if (instagram != null) {
            getString(R.string.studio_instagram, instagram)
        } else getString(R.string.studio_instragram_page)
        val intent = Uri.parse(url)
        launchExternalApp("com.instagram.android", intent)
    }

    internal fun launchPlaylist(url: String) {
        // Opens the playlist URL with whatever app handles ACTION_VIEW.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    /**
     * Routes Navigate actions by screen name. Each route casts data to the type it expects, so a
     * mismatched payload throws ClassCastException. Unknown names go to the base class.
     */
    private fun handleDeepLink(it: NavigationAction.Navigate) {
        when (it.screenName) {
            "home_promo_card" -> {
                val homePromoCard = it.data as HomePromoCard
                // useDeeplink == true turns a null flag into false, so that card is treated as an
                // external link.
                handleDeepLink(
                    homePromoCard.useDeeplink == true,
                    homePromoCard.deeplink,
                    homePromoCard.externalUrl
                )
            }

            "classes_list" -> navigateToClasses()
            "class_detail" -> navigateToClassDetail(it.data as ClassDetailDto)
            "find_studio" -> navigate(DisplayScreens.displayStudioSelection())
            "auth" -> navigate(
                BookingNavigationDirections.findNewStudio(
                    it.data as NavigationParams
                )
            )
            "purchase" -> {
                // The purchase screen gets the package id and name plus the offer's slot.
                val offer = it.data as OfferDto
                val packageInfo = offer.packageInfo;
                navigate(
                    DisplayScreens.displayPurchaseScreen(
                        packageInfo.id,
                        packageInfo.name,
                        offer.slot
                    )
                )
            }

            "my_schedule" -> navigate(DisplayScreens.openSecondScreen())
            "profile" -> navigate(DisplayScreens.openFirstScreen())
            "packages" -> navigate(DisplayScreens.displayPackages())

            "referral" -> navigate(
                DisplayScreens.displayReferAFriend(
                    it.data as PromoOffer?
                )
            )
            "go_tab" ->
                navigate(DisplayScreens.displayDefaultScreen())

            "booking_confirmation" -> {
                navigateToBookingConfirmation(it.data as BookingRequestParams)
            }

            "booking_edit" -> {
                val bookableClass = it.data as BookableClass
                openBookingEditOptions(bookableClass)
            }

            "barcode_view" -> showProfileDialog(it.data as UserProfileDto)
            "challenge_center" ->
                navigate(DisplayScreens.displayChallengeCenter(it.data as String))

            "studio_switch" -> {
                // A null studio id opens the studio switch as required.
                val studioId = it.data as String?
                navigate(
                    DisplayScreens.displayStudioSwitch(
                        studioId = studioId,
                        isRequired = studioId == null
                    )
                )
            }

            "display_la_fitness_warning" -> {
                showLaFitnessWarning(it.data as Studio)
            }

            "stats" -> openStats()
            "promo_card" -> {
                val promoCard = it.data as PromoCard
                handleDeepLink(promoCard.useDeeplink, promoCard.ctaDeeplink, promoCard.externalUrl)
            }

            "external_link" ->
                try {
                    startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(it.data as String))
                    )
                } catch (e1: ActivityNotFoundException) {
                    e1.printStackTrace()
                }

            "close_app" -> requireActivity().finishAffinity()

            "referral_splash" -> navigate(DisplayScreens.openSeventhScreen())

            "referral_splash_with_back" -> {
                navigate(DisplayScreens.openThirdScreen())
            }

            "instructor_detail" -> {
                // A missing instructor id is passed as an empty string. The studio id comes from
                // the instructor's studio.
                val instructor = it.data as InstructorDto
                navigate(
                    DisplayScreens.displayInstructor(
                        instructor.id ?: "",
                        instructor.studio.id
                    )
                )
            }

            "milestone_detail" -> {
                val milestone = it.data as Milestone
                // Milestones from this route always use 0L, the home title and false, while the
                // DisplayMilestone action in onNavigationAction passes its own name and true.
                navigate(
                    DisplayScreens.viewMilestone(
                        milestone,
                        0L,
                        getString(R.string.home), false
                    )
                )
            }

            "display_instructor_review" -> {
                navigateToInstructorReview(it.data as ClassReview)
            }

            "health_check_waiver" -> {
                val params = it.data as HealthCheckWaiverScreenParams
                navigateToHealthCheckWaiver(params.studio, params.profile)
            }

            "health_check_waiver_alert" -> {
                val profile = it.data as UserProfileDto
                showHealthCheckDialog(profile)
            }

            "display_xpass_intro" -> {
                navigate(
                    DisplayScreens.displayXpassIntroDialog(
                        XpassIntroModel(OnboardingPage.WELCOME)
                    )
                )
            }

            "indigo_app_download" -> {
                val studio = it.data as StudioDto
                navigate(DisplayScreens.displayIndigoAppDownload(studio))
            }

            else -> super.onNavigationAction(it)
        }
    }

    /**
     * DisplayMilestone and Navigate are handled here. Every other action is left to the base
     * class.
     */
    override fun onNavigationAction(action: NavigationAction) {
        when (action) {
            is NavigationAction.DisplayMilestone -> {
                navigate(DisplayScreens.viewMilestone(action.milestone, 0L, action.displayName, true))
            }

            is NavigationAction.Navigate -> handleDeepLink(action)
            else -> super.onNavigationAction(action)
        }
    }

    private fun navigateToHealthCheckWaiver(studio: StudioDto, user: UserProfileDto) {
        navigate(DisplayScreens.displayHealthCheckWaiver(studio, user))
    }

    private fun navigateToBookingConfirmation(bookingParams: BookingRequestParams) {
        navigate(DisplayScreens.displayBooking(bookingParams, "Home Screen"))
    }

    private fun openBookingEditOptions(bookableClass: BookableClass) {
        BookingEditOptionsBottomSheet.show(
            bookableClass.toEditOptionsFromClass(),
            "Home Screen",
            parentFragmentManager
        )

    }

    private fun showHealthCheckDialog(profile: UserProfileDto) {
        // Any ConfirmationDialogFragment already under the "dialog_confirmation" tag is dismissed
        // before the new alert is created.
        val fragment = parentFragmentManager.findFragmentByTag("dialog_confirmation") as? ConfirmationDialogFragment
        fragment?.dismiss()
        ConfirmationDialogFragment.newInstance(
            title = getString(R.string.health_waiver_alert_title),
            message = getString(R.string.health_waiver_alert_subtitle),
            buttonText = getString(R.string.ok),
            fragmentManager = parentFragmentManager
        ).apply { isCancelable = profile.healthCheckWaiverError == true }
            .setOnConfirmListener(HealthCheckWaiverHandler(this))
    }

    private fun showLaFitnessWarning(studio: Studio) {
        // Nothing is shown when the studio flags the warning as missing or has no warning text.
        if (studio.isLaFitnessWarningMissing) return
        val warning = studio.laFitnessWarning ?: return
        // The warning is shown once per studio
        if (preferenceStore.hasSeenAction(studio.id, PromptTrigger.LOGIN_OR_SIGNUP)) return
        WarningDialogFragment.newInstance(
            warning,
            parentFragmentManager
        )
        // The studio is marked as seen as soon as the dialog is created, so dismissing it right
        // away still counts.
        preferenceStore.markActionSeen(studio.id, PromptTrigger.LOGIN_OR_SIGNUP)
    }

    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        // Only the first GoalItem in adapter order is expanded and supplies the goal id. Without
        // any GoalItem, an empty goalId is sent. A GoalItem whose goals are null or empty throws
        // here.
        val count = adapter.itemCount
        var goalId = ""
        for (position in 0 until count) {
            val item = adapter.getItem(position)
            if (item is GoalItem) {
                item.setExpanded(true)
                goalId = item.data.goals!!.first().goalId
                break
            }
        }
        sendEvent(HomeEvent.UpdateGoal(goalId, oldVal, newVal))
    }

    private fun scheduleFirstRunPrompt() {
        // Fires only when a promo position has been recorded, the isPromoCards argument is set and
        // no one-time effect has run yet. Clearing promoShown makes it fire once per fragment
        // instance.
        if (maxPromoCount > 0 && homeArgs?.isPromoCards == true && promoShown) {
            promoShown = false
            // Posting to the list defers the launch until after the items just handed to the
            // adapter. lifecycleScope cancels the coroutine when the fragment is destroyed.
            binding.list.post {
                lifecycleScope.launch(block = ScrollToPromoCardsCoroutine(this))
            }
        }
    }

    companion object
}
