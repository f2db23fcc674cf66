/*
 * Renders schedule filters grouped by category and sends every user action back to a view model as
 * a FilterEvent, so the view model owns all filter state and this fragment only draws
 * FilterUiState. On inflation it sets up the list, header and footer, then asks for filters with
 * ApplyFiltersEvent. Each state update switches the expanded layout and header: Loading and Error
 * show a clickable header that clears all filters, and Content rebuilds the list through
 * bindResults. Row callbacks (select, favourite, show more) are passed into the items as function
 * references and turned back into events.
 */
package com.cyvator.booking

import adapter.ItemAdapter
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvator.core.AppBaseCallbacks
import com.cyvator.core.FavoriteState
import com.cyvator.core.booking.entities.FilterDto
import app.ui.binding.RetryListBinding as FragmentClassesScheduleFilterBinding
import viewbinding.FragmentBindingDelegate
import app.di2.ViewModelProviderFactory
import app.studio2.FilterCategory
import app.booking2.BaseFilterViewModel
import app.booking2.FilterEvent
import app.booking2.FilterUiState
import app.ui.adapter.BindingItem
import booking.ui.getTypeLabel
import app.inject.AbstractFragment
import app.inject.NavigationAction
import app.schedule.items.FilterCategoryHeader
import app.schedule.items.FilterOptionItem
import app.schedule.items.SectionHeaderItem
import app.res.LayoutIds
import app.res.StringIds

class ClassesScheduleFilterFragment(
    viewModelFactory: ViewModelProviderFactory<BaseFilterViewModel>,
) :
    AbstractFragment<FilterUiState, FilterEvent>(), AppBaseCallbacks, View.OnClickListener {

    /**
     * The view model is built by the factory given to the constructor.
     */
    override val viewModel by viewModels<BaseFilterViewModel> { viewModelFactory }

    override val logTag: String
        get() = "ClassesScheduleFilterFragment"
    private val fragmentBindingDelegate = FragmentBindingDelegate<FragmentClassesScheduleFilterBinding>(
        layoutId = LayoutIds.fragment_classes_schedule_filter
    )

    override val binding by fragmentBindingDelegate

    /**
     * One adapter lives as long as the fragment; each Content state replaces its whole item list.
     */
    private val adapter = ItemAdapter()


    override fun onRetry() {
        // Retry sends a date reset rather than a filter reset.
        sendEvent(FilterEvent.ResetDateEvent)
    }

    // The footer's title applies the filters.
    override fun onSubtitleClick() = onRetry()


    /**
     * Only a Navigate action named "previous" is handled, by moving up; other Navigate names are
     * ignored, and other action types go to the superclass.
     */
    override fun onNavigationAction(action: NavigationAction) {
        when (action) {
            is NavigationAction.Navigate -> when (action.screenName) {
                "previous" -> findNavController().navigateUp()
            }

            else -> super.onNavigationAction(action)
        }
    }


    /**
     * The header is disabled and the layout expanded before any state arrives, and
     * ApplyFiltersEvent goes last so the recycler and adapter exist when results come back.
     */
    override fun onViewInflated() {
        super.onViewInflated()
        val recyclerView = binding.recyclerView
        binding.setExpanded(true)
        binding.header.setEnabled(false)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        binding.footer.apply {
            setSubtitle(getString(StringIds.OPERATOR_FILTER_FOOTER_SUBTITLE))
            setTitle(getString(StringIds.OPERATOR_FILTER_FOOTER_TITLE))
            setInfo(this@ClassesScheduleFilterFragment)
        }
        sendEvent(FilterEvent.ApplyFiltersEvent)
    }

    override fun onRefresh() {
        // Refresh clears every selected filter; the footer's icon and the header click route here.
        sendEvent(FilterEvent.ClearAllFiltersEvent)
    }

    override fun onClick(view: View?) {
        onRefresh()
    }

    /**
     * Only Content fills the list, so Loading, Error and Empty leave the last items in the
     * adapter.
     */
    override fun onViewStateUpdate(state: FilterUiState) {
        with(binding) {
            when (state) {
                is FilterUiState.Empty -> {
                    setExpanded(true)
                    binding.header.setEnabled(false)
                }
                is FilterUiState.Loading -> {
                    setExpanded(false)
                    header.apply {
                        setEnabled(true)
                        setSubtitle(getString(StringIds.OPERATOR_FILTER_SEARCHING_TITLE))
                        setLabel(getString(StringIds.OPERATOR_FILTER_SEARCHING_SUBTITLE))
                        setClickListener(this@ClassesScheduleFilterFragment)
                        setTitle(getString(StringIds.OPERATOR_FILTER_COLLAPSED_TITLE))
                    }
                }
                is FilterUiState.Content -> {
                    setExpanded(false)
                    header.setEnabled(false)
                    bindResults(state)
                }
                // Error sets up the same header as Loading, so its click also routes through
                // onClick to a full filter clear.
                FilterUiState.Error -> {
                    setExpanded(false)
                    header.apply {
                        setEnabled(true)
                        setSubtitle(getString(StringIds.OPERATOR_FILTER_SEARCHING_TITLE))
                        setLabel(getString(StringIds.OPERATOR_FILTER_SEARCHING_SUBTITLE))
                        setClickListener(this@ClassesScheduleFilterFragment)
                        setTitle(getString(StringIds.OPERATOR_FILTER_COLLAPSED_TITLE))
                    }
                }
            }
        }
    }

    /**
     * Passed to each FilterCategoryHeader, which reports its category when expanded or collapsed.
     */
    private fun onShowMoreClicked(filterCategory: FilterCategory) {
        sendEvent(FilterEvent.ToggleFiltersVisibilityEvent(filterCategory))
    }

    /**
     * Passed to each FilterOptionItem, which reports its filter when selected or deselected.
     */
    private fun toggleItemSelection(filterDto: FilterDto) {
        sendEvent(FilterEvent.FilterToggleEvent(filterDto))
    }

    private fun onFavoriteClicked(favoriteState: FavoriteState, filterDto: FilterDto) {
        sendEvent(
            FilterEvent.FilterItemFavoriteEvent(
                favoriteState,
                filterDto
            )
        )
    }


    /**
     * Builds one flat list: a section header per category, then its options, then a show-more
     * toggle for long categories.
     */
    private fun bindResults(state: FilterUiState.Content) {

        val itemsList = mutableListOf<BindingItem<*>>()

        // groupBy keeps categories in the order they first appear, e.g. filters [CLASS,
        // INSTRUCTOR, CLASS] give CLASS (2 entries) before INSTRUCTOR (1 entry).
        val categoryMap: Map<FilterCategory, List<FilterDto>> = state.filters.groupBy { it.type }
        categoryMap.forEach { (category, filters) ->

            val collapsed: Boolean = when (category) {
                FilterCategory.INSTRUCTOR -> state.isInstructorsListCollapsed
                FilterCategory.CLASS -> state.isClassesListCollapsed
                else -> false
            }

            itemsList.add(SectionHeaderItem(category.getTypeLabel(requireContext())))

            // Categories with more than five entries can be collapsed to the first five
            if (filters.size > 5) {
                // For example, 8 instructors with isInstructorsListCollapsed true give 5 option
                // rows; with it false, all 8 rows; in both cases the toggle follows them.
                if (collapsed) {
                    itemsList.addAll(
                        filters.take(5).map {
                            // favoriteStates is looked up by filter id, so a filter without an
                            // entry gets a null favourite state.
                            FilterOptionItem(
                                it,
                                ::toggleItemSelection,
                                ::onFavoriteClicked,
                                state.favoriteStates[it.id],
                                state.isLoggedIn
                            )
                        })
                } else {
                    itemsList.addAll(
                        filters.map {
                            FilterOptionItem(
                                it,
                                ::toggleItemSelection,
                                ::onFavoriteClicked,
                                state.favoriteStates[it.id],
                                state.isLoggedIn
                            )
                        })
                }

                // The toggle is added after the options, so it sits at the bottom of its category
                // and reports the current collapsed flag.
                itemsList.add(
                    FilterCategoryHeader(
                        category,
                        collapsed,
                        ::onShowMoreClicked
                    )
                )
            } else {
                // Categories with five or fewer entries get no toggle even when the collapsed flag
                // is set, since nothing would be hidden.
                itemsList.addAll(
                    filters.map {
                        FilterOptionItem(
                            it,
                            ::toggleItemSelection,
                            ::onFavoriteClicked,
                            state.favoriteStates[it.id],
                            state.isLoggedIn
                        )
                    })
            }

        }

        adapter.setItems(itemsList, true)

    }


}
