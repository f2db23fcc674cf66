/*
 * Shows a list of studios for the user to pick, driven by StudioListViewModel: location callbacks
 * send LoadStudios, each new state is drawn into one ItemAdapter, and typing in the search field
 * sends SearchTextUpdate. Clicks on list items become events, and the view model answers with
 * NavigationAction values that onNavigationAction routes to FendetraDestinations screens. A picked
 * studio goes back to the opening screen through the previous back stack entry's SavedStateHandle,
 * under "studio_selection" and "studio_selection_is_registered". The same keys are read on this
 * entry's own handle in onViewCreated and passed on to the previous entry.
 */
package com.cyvator.auth

import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.booking3.ClassCatalogRepository
import app.di2.ViewModelProviderFactory
import app.inject.NavigationAction
import app.core.utils.logDebug
import app.core.utils.logVerbose
import app.insets.hideKeyboard
import app.insets.textChanges
import app.model.RegistrationCallbacks
import app.model.StudioSelectionFragmentArgs
import app.studio.StudioListEvent
import app.studio.StudioListState
import app.studio.StudioListViewModel
import app.studio.StudioNavData
import app.studio.detail.toStudio
import app.studio.detail.toStudioDto
import app.ui.home.EmptyItem
import studio.StudioItem
import app.ui.adapter.BindingItem
import adapter.ItemAdapter
import com.cyvator.R
import com.cyvator.api.entities.Studio
import com.cyvator.core.DefaultLocation
import com.cyvator.core.LocationAwareFragment
import com.cyvator.core.entities.LatLng
import com.cyvator.core.studio.StudioDto
import app.ui.binding.ListBinding3
import listitem.HeaderItem
import studios.isRegionalBrand
import viewbinding.FragmentBindingDelegate

/**
 * The view model factory is used only to build the viewModels delegate. brandService is read once,
 * to decide the setEditable flag on the binding.
 */
internal class StudioSelectionFragment(
    viewModelFactory: @JvmSuppressWildcards ViewModelProviderFactory<StudioListViewModel>,
    private val brandService: ClassCatalogRepository,
) : LocationAwareFragment<StudioListState, StudioListEvent>(), RegistrationCallbacks {

    override val binding: ListBinding3 by FragmentBindingDelegate<ListBinding3>(
        R.layout.fragment_studio_selection
    )

    override val viewModel: StudioListViewModel by viewModels { viewModelFactory }
    /**
     * One adapter lives as long as the fragment, and renderStudioList replaces its whole item list
     * on every state update.
     */
    private val adapter = ItemAdapter()
    private val navArgs by navArgs<StudioSelectionFragmentArgs>()

    override val logTag: String get() = "StudioSelectionFragment"

    /**
     * Each binding flag is worked out from the state. For example, isLoading=false,
     * errorMessage=null and displaySearchBar=true give setVisible(false), setError(true),
     * setFocused(true) and setRefreshing(false). While loading, setError and setFocused are both
     * false.
     */
    override fun onViewStateUpdate(viewState: StudioListState) {
        binding.setVisible(viewState.isLoading)
        binding.setError(!viewState.isLoading && viewState.errorMessage == null)
        val displaySearchBar = viewState.displaySearchBar
        val isNotLoading = !viewState.isLoading
        val hasError = viewState.errorMessage == null
        binding.setFocused(displaySearchBar && isNotLoading && hasError)
        binding.setRefreshing(viewState.errorMessage != null)

        renderStudioList(viewState)
    }

    override fun onViewInflated() {
        with(binding) {
            listView.layoutManager = LinearLayoutManager(requireContext())
            listView.adapter = adapter

            // The full current text is sent on every change, and setLoading is true only when the
            // text is not empty. The subscription goes to bindToLifecycle.
            inputField.textChanges().subscribe {
                sendEvent(StudioListEvent.SearchTextUpdate(it))
                setLoading(it.length > 0)
            }.let { bindToLifecycle(it) }

            // The fragment itself is passed to the binding, since it implements
            // RegistrationCallbacks.
            setState(this@StudioSelectionFragment)
            setSelected(navArgs.guestMode)
            setEditable(brandService.getBrand().isRegionalBrand())
            setEmpty(navArgs.isFendetraSelection)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findNavController().currentBackStackEntry?.let { currentBackStackEntry ->
            currentBackStackEntry.savedStateHandle?.let { savedStateHandle ->
                val prevStateHandle = findNavController().previousBackStackEntry
                // Two keys that a screen opened from here hands back are relayed from this entry's
                // handle to the screen that opened this one (the previous entry):
                // "studio_selection" holds the StudioDto and "studio_selection_is_registered"
                // holds whether it is one of the user's studios. Both are observed with
                // viewLifecycleOwner, so delivery stops when the view is destroyed.
                savedStateHandle.getLiveData<StudioDto>("studio_selection")
                    .observe(viewLifecycleOwner) { selectedStudioDto ->
                        logDebug(
                            logTag,
                            "User selected studio.id=${selectedStudioDto.id}; consuming live data"
                        )

                        // Forward the selection to the previous back stack entry
                        prevStateHandle?.savedStateHandle?.set("studio_selection", selectedStudioDto)
                        savedStateHandle.remove<StudioDto>("studio_selection")

                        // This observer is registered only after a studio has come through on
                        // "studio_selection". A Boolean that arrives earlier is held in the
                        // LiveData and delivered once the observer attaches.
                        savedStateHandle.getLiveData<Boolean>("studio_selection_is_registered")
                            .observe(viewLifecycleOwner) { isRegistered ->
                                prevStateHandle?.savedStateHandle?.set(
                                    "studio_selection_is_registered",
                                    isRegistered
                                )
                            }

                        // In fendetra selection mode, open the fendetra screen
                        if (!navArgs.isFendetraSelection) {
                            // Outside fendetra mode the screen only refreshes after a
                            // selection. In fendetra mode the relayed studio goes straight to
                            // the verify-email step.
                            onRefresh()
                        } else {
                            // The relayed DTO is turned back into a Studio, because
                            // navigateToFendeTra turns it into a DTO again.
                            navigateToFendeTra(selectedStudioDto.toStudio())
                        }
                    }
            }
        }
    }

    override fun onNavigationAction(action: NavigationAction) {
        when (action) {
            is NavigationAction.CloseScreenWithResults -> {
                logVerbose(logTag, "Studio selected, updating SavedStateHandle")

                // The result payload must be a Studio, otherwise the cast throws
                // ClassCastException.
                val selectedStudio = action.data as Studio
                val selectedStudioDto = selectedStudio.toStudioDto()

                // Registration is checked against the user studios in the state at the moment the
                // action arrives, matched by id only.
                val userStudios = viewModel.state.userStudios

                // The result goes to the screen that opened this one, which reads it on its own entry.
                val previousStateHandle = findNavController().previousBackStackEntry
                previousStateHandle?.savedStateHandle?.apply {
                    set("studio_selection", selectedStudioDto)

                    // Check if selected studio is in userStudios to determine "isRegistered"
                    val isRegisteredStudio = userStudios.any { it.id == selectedStudioDto.id }
                    set("studio_selection_is_registered", isRegisteredStudio)
                }

                // The screen is refreshed after the result is written, so the previous entry
                // already holds both keys.
                onRefresh()
            }
            is NavigationAction.Navigate -> when (action.screenName) {
                "studio_beldania" -> {
                    // Both "studio_beldania" and "register" need a StudioNavData payload, while
                    // "class_points" needs a bare Studio. A wrong type throws at the cast.
                    val navData = action.data as StudioNavData
                    navigateToElriFen(navData)
                }

                "class_points" -> {
                    val studio = action.data as Studio
                    navigateToFendeTra(studio)
                }

                "home" -> {
                    navigateToHome()
                }

                "register" -> {
                    val navData = action.data as StudioNavData
                    navigateToRegister(navData.studio)
                }

                else -> super.onNavigationAction(action)
            }
            else -> super.onNavigationAction(action)
        }
    }

    /**
     * A refresh just sends StudioListEvent.Empty; the view model decides what happens next.
     */
    override fun refresh() {
        sendEvent(StudioListEvent.Empty)
    }

    override fun onCancel() {
        findNavController().popBackStack()
    }

    /**
     * The keyboard is hidden before the search text is cleared.
     */
    override fun onContinue() {
        hideKeyboard()
        binding.inputField.setText("")
    }

    /**
     * Loads studios around the default location.
     */
    override fun onLocationUnavailable() {
        // mobileReferrals is optional, so studios is null when it is absent. Referrals without a
        // location are dropped by mapNotNull, and each studio that remains carries its referral's
        // referralId.
        sendEvent(
            StudioListEvent.LoadStudios(
                userEmail = navArgs.userEmail,
                location = DefaultLocation.getDefaultLatLng(),
                studios = navArgs.mobileReferrals?.mapNotNull { it.location?.toStudio()?.apply { referralId = it.referralId } },
                referralModeEnabled = navArgs.referralModeEnabled,
                guestMode = navArgs.guestMode,
                isFendetraSelection = navArgs.isFendetraSelection,
            ),
        )
    }

    /**
     * Loads studios around the received location.
     */
    override fun onLocationReceived(location: Location) {
        // Same event as onLocationUnavailable, except the device's latitude and longitude replace
        // the default location.
        sendEvent(
            StudioListEvent.LoadStudios(
                userEmail = navArgs.userEmail,
                location = LatLng(location.latitude, location.longitude),
                studios = navArgs.mobileReferrals?.mapNotNull { it.location?.toStudio()?.apply { referralId = it.referralId } },
                referralModeEnabled = navArgs.referralModeEnabled,
                guestMode = navArgs.guestMode,
                isFendetraSelection = navArgs.isFendetraSelection,
            ),
        )
    }

    /**
     * Example with 2 user studios and 3 other studios, outside guest, referral and fendetra modes:
     * header, 2 items, header, 3 items, 7 rows in all. In referral mode user studios are not
     * shown. If otherStudios is empty there, or fendetra mode is on, EmptyItem is added only when
     * userStudios is empty.
     */
    private fun renderStudioList(viewState: StudioListState) {
        // The same two bound callbacks are shared by every StudioItem, and each item passes back
        // its own studio and flags.
        val onContinue = ::onContinueClick
        val onItemClick = ::onStudioItemClick

        val items = mutableListOf<BindingItem<*>>()
        if (viewState.userStudios.isNotEmpty() && !viewState.referralModeEnabled) {
            items += HeaderItem(getString(R.string.auth_studio_selection_my_studios))
            // Favourites are marked as favourites except in fendetra mode, where they are
            // tagged as fendetra items instead. This steers both the continue and the
            // item-click routing.
            items += viewState.userStudios.map {
                StudioItem(
                    it,
                    isEnabled = !navArgs.isFendetraSelection,
                    viewState.isGuestMode,
                    showDetails = navArgs.isFendetraSelection,
                    onContinue,
                    onItemClick,
                )
            }
        }
        // In fendetra mode other studios are never listed, so only the user's own studios can
        // be picked.
        if (viewState.otherStudios.isNotEmpty() && !navArgs.isFendetraSelection) {
            // Guest, referral, or having no user studios above: the other studios are listed
            // without their own header.
            if (!viewState.isGuestMode && !viewState.referralModeEnabled &&
                viewState.userStudios.isNotEmpty()
            ) {
                items += HeaderItem(getString(R.string.auth_studio_selection_other_studios))
            }
            items += viewState.otherStudios.map {
                // Studios outside the user's list are always built with isEnabled and showDetails
                // false. Their clicks therefore reach AuthNavigation or StudioItemClick with both
                // flags false.
                StudioItem(
                    it,
                    isEnabled = false,
                    viewState.isGuestMode,
                    showDetails = false,
                    onContinue,
                    onItemClick,
                )
            }
        } else if (viewState.userStudios.isEmpty()) {
            items += EmptyItem()
        }
        // force = true makes the adapter take the new list even when it looks the same as the old
        // one.
        adapter.setItems(items, force = true)
    }

    /**
     * isFendetra wins over isFavorite: only one of FendeTraNavigation and AuthNavigation is sent.
     */
    private fun onContinueClick(studio: Studio, isFavorite: Boolean, isFendetra: Boolean) {
        if (isFendetra) {
            sendEvent(StudioListEvent.FendeTraNavigation(studio))
        } else {
            sendEvent(StudioListEvent.AuthNavigation(isFavorite, studio))
        }
    }

    private fun onStudioItemClick(studio: Studio, isFavorite: Boolean, isFendetra: Boolean) {
        // A studio counts as registered when either flag is set. For example, a studio from
        // otherStudios (false, false) gives isRegistered=false.
        sendEvent(
            StudioListEvent.StudioItemClick(
                studio = studio,
                isRegistered = isFavorite || isFendetra,
            ),
        )
    }

    private fun navigateToRegister(studio: Studio) {
        // mobileOfferFlow falls back to false when no registrationForm was passed in. The other
        // arguments are passed on from navArgs unchanged.
        val action = FendetraDestinations.createRegisterScreen(
            userEmail = navArgs.userEmail,
            studio = studio.toStudioDto(),
            userPhone = navArgs.userPhone,
            mobileOfferFlow = navArgs.registrationForm?.mobileOfferFlow ?: false,
            navParams = navArgs.navParams,
            registrationForm = navArgs.registrationForm,
            mobileReferrals = navArgs.mobileReferrals,
            referralModeEnabled = navArgs.referralModeEnabled,
        )
        findNavController().navigate(action)
    }

    private fun navigateToFendeTra(studio: Studio) {
        val action = FendetraDestinations.createJoinFendetraVerifyEmail(studio.toStudioDto())
        // The refresh event is sent before navigating, both from a direct click and from a relayed
        // selection.
        onRefresh()
        findNavController().navigate(action)
    }

    private fun navigateToElriFen(navData: StudioNavData) {
        // This path is always built with isLoginFlow = true. The optional referralId is passed as
        // a string, or null when the studio has none.
        val action = FendetraDestinations.createElriFen(
            studioId = navData.studio.id,
            isLoginFlow = true,
            userEmail = navArgs.userEmail,
            userPhone = navArgs.userPhone,
            isRegistered = navData.isRegistered,
            mobileReferrals = navArgs.mobileReferrals,
            mobileOfferFlow = navArgs.registrationForm?.mobileOfferFlow ?: false,
            referralModeEnabled = navArgs.referralModeEnabled,
            referralId = navData.studio.referralId?.toString(),
        )
        findNavController().navigate(action)
    }

    private fun navigateToHome() {
        // The "home" route opens the milestone-unlocked destination and passes no arguments.
        val action = FendetraDestinations.createMilestoneUnlocked()
        findNavController().navigate(action)
    }

    companion object
}
