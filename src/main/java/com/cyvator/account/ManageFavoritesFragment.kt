/*
 * Renders each favorites view state as one flat list of section headers and rows, and turns row
 * removals and retries into actions for the view model. The list view is wired to the adapter
 * once, on inflation. After that, every new state rebuilds the whole item list in a fixed order
 * (instructors, then classes, then studios) and hands it to the adapter. The fragment keeps no
 * favorites of its own, so a removal only shows up when the view model publishes its next state.
 */
package com.cyvator.account

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.di2.ViewModelProviderFactory
import app.inject.AbstractFragment
import app.performance.FavoritesAction
import app.performance.FavoritesViewModel
import app.performance.FavoritesViewState
import app.res.LayoutIds
import app.res.ResourceIds2
import app.ui.home.FavoriteItem
import app.ui.home.FavoriteSectionItem
import com.cyvator.core.AppBaseCallbacks
import app.ui.adapter.BindingItem
import app.ui.binding.CoordinatorListBinding
import adapter.ItemAdapter
import favorites.FavoriteItem as ManageFavoritesDto
import viewbinding.FragmentBindingDelegate

/**
 * Lists the user's favorites in up to three sections. A section gets a header row followed by
 * one row per favorite, and is left out when it has no favorites. Each row can remove its favorite.
 */
class ManageFavoritesFragment(viewModelFactory: ViewModelProviderFactory<FavoritesViewModel>) :
    AbstractFragment<FavoritesViewState, FavoritesAction>(), AppBaseCallbacks {

    /**
     * Created lazily through the injected factory, so the view model is only built on first
     * access.
     */
    override val viewModel: FavoritesViewModel by viewModels { viewModelFactory }

    override val binding: CoordinatorListBinding by FragmentBindingDelegate(LayoutIds.fragment_manage_favorites)

    private val adapter = ItemAdapter()

    override val logTag: String
        get() = "ManageFavoritesFragment"

    /**
     * Sets up the list and gives the layout binding this fragment, which is also the
     * AppBaseCallbacks implementation.
     */
    override fun onViewInflated() {
        super.onViewInflated()
        binding.listView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ManageFavoritesFragment.adapter
        }
        binding.setItem(this)
    }

    override fun onViewStateUpdate(newState: FavoritesViewState) {
        super.onViewStateUpdate(newState)
        binding.apply {
            setLoading(!newState.isError && !newState.isEmpty)
            setEmpty(newState.isError)
            setRefreshing(newState.isEmpty)
            setTitle(newState.email)

            // One bound reference is shared by every row, so each row reports its own item back to
            // the same handler.
            val removeCallback = ::onRemoveFavoriteClicked
            // For example, two instructors, no classes and one studio give five items: a header,
            // two rows, a header and one row.
            val items = mutableListOf<BindingItem<*>>()

            if (newState.instructors.isNotEmpty()) {
                items.add(FavoriteSectionItem(getString(ResourceIds2.instructors)))
                items.addAll(newState.instructors.map { FavoriteItem(it, removeCallback) })
            }
            if (newState.classes.isNotEmpty()) {
                items.add(FavoriteSectionItem(getString(ResourceIds2.classes)))
                items.addAll(newState.classes.map { FavoriteItem(it, removeCallback) })
            }
            if (newState.studios.isNotEmpty()) {
                items.add(FavoriteSectionItem(getString(ResourceIds2.Studios)))
                items.addAll(newState.studios.map { FavoriteItem(it, removeCallback) })
            }
            adapter.setItems(items, true)
        }
    }

    /**
     * Wraps the clicked favorite in an action; the row only changes once the view model sends a
     * new state.
     */
    private fun onRemoveFavoriteClicked(favoriteItem: ManageFavoritesDto) {
        sendEvent(FavoritesAction.RemoveFavoriteClick(favoriteItem))
    }

    override fun onRetry() {
        sendEvent(FavoritesAction.RetryClick)
    }

    /** Nothing to do when the app goes to the background. */
    override fun onBackground() {}
}
