/*
 * Shows a list of studios to filter by, driven by a view model that takes StudioIntent events and
 * emits StudioListState. On inflation it attaches an ItemAdapter to the RecyclerView, hands itself
 * to the binding as header info and selection handler, and then requests studios near the location
 * passed in the navigation arguments. Each emitted state sets the binding's flags and, once
 * loading has finished, replaces the whole item list. Check and favorite clicks from list items
 * come back here as method references and are turned into intents. Back and close actions pop the
 * back stack, and every other navigation action goes to the base class.
 */
package com.cyvator.booking

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.ColorIds
import app.res.LayoutIds
import app.res.StringIds
import app.inject.AbstractFragment
import app.inject.NavigationAction
import com.cyvator.core.DefaultLocation
import com.cyvator.core.FavoriteState
import app.ui.binding.ButtonListBinding as FragmentStudioFilterBinding
import app.di2.ViewModelProviderFactory
import app.schedule.items.ReclaimDividerItem
import app.schedule.items.SectionTitleItem
import app.schedule.items.StudioItem
import app.ui.adapter.BindingItem
import adapter.ItemAdapter
import app.fragments.FilterActions
import app.fragments.StudioFilterFragmentArgs
import app.booking2.StudioIntent
import app.booking2.StudioListState
import app.booking2.StudioListViewModel
import app.insets.getColorCompat as resolveColorAttr
import viewbinding.FragmentBindingDelegate

internal class StudioFilterFragment(
    viewModelFactory: ViewModelProviderFactory<StudioListViewModel>
) : AbstractFragment<StudioListState, StudioIntent>(), FilterActions {
    override val viewModel: StudioListViewModel by viewModels { viewModelFactory }
    override val binding: FragmentStudioFilterBinding by FragmentBindingDelegate(LayoutIds.fragment_studio_filter)
    private val navArgs by navArgs<StudioFilterFragmentArgs>()
    private val adapter = ItemAdapter()

    override val logTag: String
        get() = "StudioFilterFragment"

    private fun loadCurrentLocation() {
        // When no "data" argument was passed, the default location is used. refresh() goes through
        // this same method, so a reload uses the same location.
        val location = navArgs.data ?: DefaultLocation.getDefaultLatLng()
        sendEvent(StudioIntent.LoadStudios(location))
    }

    fun onCloseClicked() {
        findNavController().popBackStack()
    }

    override fun onFilterApplied() {
        sendEvent(StudioIntent.Refresh)
    }

    override fun onReset() {
        // Reset sends no intent to the view model; it navigates to the destination built by
        // StudioFilterDisplays.createDisplayStudios.
        findNavController().navigate(StudioFilterDisplays.createDisplayStudios(true))
    }

    override fun onNavigationAction(action: NavigationAction) {
        when (action) {
            is NavigationAction.PopBack, is NavigationAction.Close -> findNavController().popBackStack()
            else -> super.onNavigationAction(action)
        }
    }

    override fun onViewInflated() {
        super.onViewInflated()
        binding.itemList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@StudioFilterFragment.adapter
        }
        binding.headerLayout.setInfo(this)
        binding.setSelection(this)
        // Loading is requested only after the adapter is attached, so the first finished state has
        // a list to fill.
        loadCurrentLocation()
    }

    override fun refresh() = loadCurrentLocation()

    private fun onCheckClicked(id: String) {
        sendEvent(StudioIntent.ToggleCheckState(id))
    }

    private fun onFavoriteClicked(state: FavoriteState) {
        sendEvent(StudioIntent.ToggleFavoriteState(state))
    }

    /**
     * The list is built as follows: an optional favorites title, then the selected or favorite
     * studios, then, if there are any, an optional divider and nearby title, then the nearby
     * studios. For example, with 2 selected or favorite studios and 3 nearby ones, a signed-in
     * user gets 1+2+1+1+3 = 8 items, while guest mode drops both titles and the divider and gives
     * 5.
     */
    private fun buildItems(state: StudioListState) {
        val items = mutableListOf<BindingItem<*>>()
        if (!state.guestMode) {
            items += SectionTitleItem(getString(StringIds.favorites_section_title))
        }
        // requireNotNull throws IllegalArgumentException when favoriteStates has no entry for a
        // listed studio id, so the state must carry one for every studio in both lists.
        items += state.selectedOrFavoriteStudios.map { studio ->
            StudioItem(
                studio = studio,
                showCheck = state.selectedStudioIds.contains(studio.id),
                checkClickAction = ::onCheckClicked,
                favoriteClickAction = ::onFavoriteClicked,
                itemFavoriteState = requireNotNull(state.favoriteStates[studio.id])
            )
        }
        // When there are no nearby studios, the whole nearby section is skipped, including its
        // divider and title.
        if (state.nearbyStudios.isNotEmpty()) {
            if (!state.guestMode) {
                items += ReclaimDividerItem(requireContext().resolveColorAttr(ColorIds.divider_color))
                items += SectionTitleItem(getString(StringIds.nearby_section_title))
            }
            items += state.nearbyStudios.map { studio ->
                StudioItem(
                    studio = studio,
                    showCheck = state.selectedStudioIds.contains(studio.id),
                    checkClickAction = ::onCheckClicked,
                    favoriteClickAction = ::onFavoriteClicked,
                    itemFavoriteState = requireNotNull(state.favoriteStates[studio.id]),
                    hideAction = state.guestMode
                )
            }
        }
        adapter.setItems(items, true)
    }

    override fun onViewStateUpdate(state: StudioListState) {
        binding.apply {
            // The binding is read-only while loading and collapsed once any studio is selected.
            // Actions are shown only on error, and hasSelection is set only when the state is
            // neither loading nor in error.
            setReadOnly(state.loading)
            setCollapsed(state.selectedStudioIds.isNotEmpty())
            setShowActions(state.error)
            setHasSelection(!state.loading && !state.error)
        }
        // While loading, the list is not rebuilt, so the previous items stay on screen until the
        // next finished state.
        if (!state.loading) {
            buildItems(state)
        }
    }
}
