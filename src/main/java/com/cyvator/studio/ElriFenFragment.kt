/*
 * Shows one studio's detail screen. On inflation it wires the list, an app bar collapse listener
 * and the header bindings, then asks the view model for the studio named in the navigation
 * arguments. Each view state is copied into the header state object, and renderState rebuilds the
 * list's items. Taps on items and bindings become events for the view model. The view model
 * answers with navigation actions, which onNavigationAction routes by screen name to other
 * screens, to dial, mail or map intents, or to a saved-state result. renderState also stores the
 * studio's name and phone, which the header and showSignUp read later.
 */
package com.cyvator.studio

import adapter.ItemAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.inject.AbstractFragment
import app.inject.NavigationAction
import com.google.android.material.appbar.AppBarLayout
import com.cyvator.api.entities.Studio
import com.cyvator.core.CommonAlertDialogFragment
import com.cyvator.core.LaFitnessInfoDialogFragment as PartnerInfoDialogFragment
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.booking.entities.StudioSwitchDto
import com.cyvator.core.purchase.entities.PackagesScreenParams
import com.cyvator.core.studio.StudioDto
import com.cyvator.logic.referral.MobileReferralDTO
import app.ui.binding.CollapsingListBinding as FragmentElriFenBinding
import androidx.recyclerview.widget.DividerItemDecoration as ListDividerDecoration
import app.insets.addItemDecorationOnce
import app.insets.getColorCompat
import app.insets.sendEmail
import loading.LoadingItem as ItemLoading
import app.core.utils.logErrorWithCause
import app.core.utils.logInfo
import com.cyvator.R
import com.cyvator.account.AccountScreens
import com.cyvator.onboarding.OnboardingDirections
import app.studio.detail.ElriFenEvent
import app.studio.detail.ElriFenViewModelBase
import app.studio.detail.ElriFenViewState
import app.studio.detail.toStudioDto
import studio.beldania.ElriFenFragmentArgs
import studio.beldania.ElriFenViewState as ElriFenHeaderState
import studio.beldania.ElriFenView
import elrifen.StudioClassesItem as ClassCategoriesItem
import elrifen.StudioItem as InfoBannerItem
import elrifen.InstructorCarouselItem as InstructorsItem
import elrifen.OpeningHoursItem
import elrifen.StudioCtaItem as PresaleBannerItem
import elrifen.StudioInfoItem as StudioDetailsItem
import app.ui.adapter.BindingItem
import app.binding.ObservableState
import viewbinding.FragmentBindingDelegate
import app.di2.ViewModelProviderFactory
import kotlin.math.abs

class ElriFenFragment(viewModelFactory: ViewModelProviderFactory<ElriFenViewModelBase>) : AbstractFragment<ElriFenViewState, ElriFenEvent>(), ElriFenView {

    /**
     * The view model is scoped to this fragment through ownerProducer, so it lives only as long as
     * the fragment and is built by the injected factory.
     */
    override val viewModel: ElriFenViewModelBase by viewModels(ownerProducer = { this }, factoryProducer = { viewModelFactory })

    override val binding: FragmentElriFenBinding by FragmentBindingDelegate<FragmentElriFenBinding>(R.layout.fragment_studio_beldania)

    private val args: ElriFenFragmentArgs by navArgs()


    /**
     * Holds the studio's content rows, which renderState replaces as a whole on each state.
     */
    private val itemAdapter = ItemAdapter()

    /**
     * Carries the collapsed flag, the toolbar color and the studio name that the content binding
     * reads through setItem.
     */
    private val headerAdapter = ObservableState()

    /**
     * Shared header state: bindings read it, and onViewStateUpdate and renderState write to it;
     * showSignUp reads its userPhone.
     */
    private val detailState = ElriFenHeaderState()


    override fun onViewInflated() {
        super.onViewInflated()
        binding.apply {
            setHeader(detailState)

            //Setup ItemAdapter
            listView.let {
                it.layoutManager = LinearLayoutManager(it.context)
                //Set list view adapter
                it.adapter = itemAdapter
                it.addItemDecorationOnce(ListDividerDecoration(requireContext(), ListDividerDecoration.VERTICAL))
            }


            // The fragment passes itself as the footer's handler, and again as the content model
            // below, so binding clicks reach the ElriFenView overrides.
            setFooter(this@ElriFenFragment)


            //Set Scroll listener
            appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                headerAdapter.active = abs(verticalOffset) - appBar.totalScrollRange == 0
            })

            //Setup Studio Header Adapter
            headerAdapter.count = requireContext().getColorCompat(R.color.toolbar_color)
            contentBinding.apply {

                //Set ElriFenHeader Adapter
                setItem(headerAdapter)

                setModel(this@ElriFenFragment)
            }
            // These are seeded from the arguments so the header is correct before the first state
            // arrives; onViewStateUpdate later overwrites registered from the state.
            detailState.registered = args.isRegistered
            detailState.guest = args.isLoginFlow

            args.let {
                // This first fetch carries studioId, isLoginFlow and isRegistered; refresh sends
                // the same event without isRegistered.
                sendEvent(ElriFenEvent.FetchStudioDetails(it.studioId, it.isLoginFlow, it.isRegistered))
            }

        }


    }

    override fun onViewStateUpdate(state: ElriFenViewState) {

        detailState.member = state.isLoading
        detailState.loading = state.isError
        detailState.offerFlow = state.isLoggedIn
        detailState.studio = state.data.favoriteState
        // True only for a logged-in user who is neither new nor in guest mode. Logged in with
        // isNewUser false and isGuestMode false gives true; any new user, guest or logged-out user
        // gives false.
        detailState.referralMode = !(state.isNewUser || state.isGuestMode || !state.isLoggedIn)
        detailState.confirmed = state.showPhoneNumberInHeader
        detailState.registered = state.isRegistered
        // The header's visible flag shows its shimmer and hides the studio's name and contact
        // while the studio loads, as the instructor detail's shimmer does.
        detailState.visible = state.isLoading
        detailState.userEmail = state.data.studio?.email

        // Header fields are set before the list is rebuilt, and renderState then adds the studio's
        // name and phone to the header.
        renderState(state)
    }

    override fun navigateBack() {
        sendEvent(ElriFenEvent.CloseRequest)
    }

    override fun onNavigationAction(action: NavigationAction) {
        when (action) {
            is NavigationAction.Navigate -> {
                when (action.screenName) {
                    "register" -> {
                        // Each branch casts action.data to the type its screen expects, so data of
                        // another type throws ClassCastException.
                        openRegistration(action.data as Studio)
                    }

                    "call_studio" -> {
                        (action.data as String?)?.let { dialNumber(it) }
                    }

                    "instructor_detail" -> {
                        openInstructor(action.data as String)
                    }

                    "auth" -> {
                        navigate(OnboardingDirections.authAction(action.data as NavigationParams))
                    }

                    "account_detail" -> {
                        navigate(AccountScreens.accountSettingsScreen())
                    }

                    "packages" -> {
                        // A null dto is passed through, and openPackages then sends null screen
                        // params.
                        openPackages(action.data as StudioDto?)
                    }

                    "memberships" -> {
                        openMemberships()
                    }

                    "studio_switch" -> {
                        openStudioSwitch(action.data as StudioSwitchDto)
                    }
                    else -> super.onNavigationAction(action)
                }

            }
            is NavigationAction.CloseScreenWithResults -> {
                logInfo(logTag, "Studio selected, updating SavedStateHandle")

                // The selected studio is handed back through the current back stack entry's
                // SavedStateHandle under two keys. The registered flag comes from detailState, so
                // it reflects the last state's isRegistered.
                val selectedStudio = action.data as Studio
                val selectedStudioDto = selectedStudio.toStudioDto()

                findNavController().currentBackStackEntry?.savedStateHandle?.apply {
                    set("studio_selection", selectedStudioDto)
                    set("studio_selection_is_registered", detailState.registered)
                }

                onRefresh()
            }

            else -> super.onNavigationAction(action)
        }
    }

    override val logTag: String
        get() = "ElriFenFragment"

    private fun openMemberships() {
        navigate(AccountScreens.membershipScreen())
    }

    private fun openRegistration(studio: Studio) {
        // The suppression covers the unchecked cast of args.mobileReferrals to
        // Array<MobileReferralDTO>?. The studio DTO gets the argument's referral id before the
        // registration screen opens.
        @Suppress("UNCHECKED_CAST")
        navigate(StudioScreens.displayRegistration(args.userEmail, studio.toStudioDto().also { it.referralId = args.referralId?.toInt() }, args.userPhone, mobileOfferFlow = args.mobileOfferFlow, mobileReferrals = args.mobileReferrals as Array<MobileReferralDTO>?, referralModeEnabled = args.referralModeEnabled))
    }

    private fun openStudioSwitch(dto: StudioSwitchDto) {
        navigate(StudioScreens.displayStudioSwitch(dto))
    }

    override fun refresh() {
        sendEvent(ElriFenEvent.FetchStudioDetails(args.studioId, args.isLoginFlow))
    }

    private fun openPackages(dto: StudioDto?) {
        // Packages are opened with waitlist false; without a studio no PackagesScreenParams is
        // built.
        navigate(StudioScreens.displayPackages(dto?.let { PackagesScreenParams(it, waitlist = false) }))
    }

    override fun openUrl(email: String) {
        sendEmail(email)
    }


    override fun showEmailEntry() {
        sendEvent(ElriFenEvent.RetryRequest)
    }

    override fun showSignUp() {
        // userPhone is set only in renderState, so before a studio is shown this does nothing.
        detailState.userPhone?.let {
            dialNumber(it)
        }
    }

    override fun showMessage(phoneNumber: String) {
        dialNumber(phoneNumber)
    }

    override fun showLocation(latitude: Double, longitude: Double) {
        // The coordinates are formatted with %s, so 40.7 and -74.0 give "q=loc:40.7,-74.0".
        val gmmIntentUri = Uri.parse(String.format("http://maps.google.com/maps?q=loc:%s,%s", latitude, longitude))
        val intent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        startActivity(intent)
    }

    private fun openInstructor(instructorId: String) {
        navigate(StudioScreens.displayInstructorDetails(instructorId, args.studioId))
    }

    /**
     * The coordinator layout serves as the fragment's root view for AbstractFragment.
     */
    override val inflatedView: View
        get() = binding.coordinatorLayout

    private fun dialNumber(phone: String) {
        // The failure path matters on devices with no app that handles ACTION_DIAL. There, the
        // user sees an alert built from the dial error strings, and the exception is logged
        // instead of crashing the screen.
        try {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse(String.format("tel:%s", phone))
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            val title = getString(R.string.dial_error_title)
            val message = getString(R.string.dial_error_message)
            CommonAlertDialogFragment.newInstance(title, message, true, parentFragmentManager)
            logErrorWithCause(logTag, ex, "Error launching dial intent")
        }
    }

    /**
     * Builds the list from scratch each time. While loading it holds only the loading row. On
     * error it stays empty. Otherwise the rows appear in a fixed order: partner banner, presale
     * banner, studio details, opening hours, class categories, instructors.
     */
    private fun renderState(state: ElriFenViewState) {
        val list = mutableListOf<BindingItem<*>>()

        if (state.isLoading) {
            list.add(ItemLoading(R.layout.item_loading))
        }

        if (!state.isError && !state.isLoading) {
            state.data.studio?.let {
                if (it.laFitness) {
                    list.add(InfoBannerItem(it, ::showInfoDialog))
                }

                if (it.comingSoon) {
                    list.add(PresaleBannerItem(it.toStudioDto(), ::onPresaleBannerCtaClick))
                }
                list.add(StudioDetailsItem(it, this@ElriFenFragment))
                // Opening hours are added only when they exist and have at least one timing.
                it.openingHours?.let { openingHours ->
                    if (openingHours.timings.isNotEmpty())
                        list.add(OpeningHoursItem(openingHours))
                }
                // These writes feed the header title and showSignUp, so they happen only after a
                // studio has loaded without error.
                detailState.firstName = it.name
                detailState.userPhone = it.phone
                headerAdapter.title = it.name
            }

            state.data.classCategories?.let { categories ->
                if (categories.isNotEmpty() && state.areClassesShown) {
                    list.add(ClassCategoriesItem(categories))
                }
            }

            if (state.data.instructors.isNotEmpty()) {
                list.add(InstructorsItem(state.data.instructors, ::onInstructorClick))
            }

        }

        itemAdapter.setItems(list, true)
    }

    private fun onInstructorClick(instructorId: String) {
        sendEvent(ElriFenEvent.InstructorDetailNavigation(instructorId))
    }

    private fun onPresaleBannerCtaClick(studio: StudioDto) {
        sendEvent(ElriFenEvent.PresaleBannerCtaClick(studio))
    }

    private fun showInfoDialog(studio: Studio) {
        // When shouldHideLink returns true the method returns without opening a dialog.
        if (PartnerInfoDialogFragment.shouldHideLink(studio.laFitness, studio.mobileLaFitnessLink, studio.mobileLaFitnessLinkUrl)) {
            return
        }
        // A null laFitnessDescription returns before any dialog is created, while a null link text
        // or URL becomes an empty string. The selected link opens in the web view screen.
        PartnerInfoDialogFragment.newInstance(studio.laFitnessDescription ?: return, studio.mobileLaFitnessLink.orEmpty(), studio.mobileLaFitnessLinkUrl.orEmpty(), parentFragmentManager).setOnLinkSelectedCallback { _, linkUrl ->
            findNavController().navigate(StudioScreens.displayWebView(linkUrl))
        }
    }

}
