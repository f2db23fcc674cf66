/*
 * Shows a dismissible sheet listing the current studio and the user's studios, driven by
 * DashboardViewModel through StudioAction events and StudioListState updates. setupView wires the
 * list and sends Refresh, and each later state rebuilds the whole list and its loading and error
 * flags. Studio taps send SignInClick, clicks send Close and refreshes send Retry. handleAction
 * answers "sign_up" by navigating and then dismissing, and "previous" by just dismissing.
 */
package com.cyvator.account

import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.AccountSwitchFragmentArgs
import app.di2.ViewModelProviderFactory
import app.inject.AbstractSheetFragment
import app.inject.NavigationAction
import app.performance.DashboardViewModel
import app.performance.StudioAction
import app.performance.StudioListState
import navigation.BookingNavigationDirections
import app.res.LayoutIds
import app.ui.home.CurrentStudioItem
import app.ui.home.StudioItem
import app.ui.adapter.BindingItem
import com.cyvator.core.Refreshable2
import com.cyvator.core.auth.AuthFlowDestination
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.studio.StudioDto
import app.ui.binding.RecyclerBaseBinding
import adapter.ItemAdapter
import viewbinding.FragmentBindingDelegate

class AccountSwitchFragment
constructor(viewModelFactory: ViewModelProviderFactory<DashboardViewModel>) :
    AbstractSheetFragment<StudioListState, StudioAction>(), View.OnClickListener, Refreshable2 {

    override val binding: RecyclerBaseBinding by FragmentBindingDelegate(LayoutIds.fragmentAccountSwitch)
    // The view model comes from the factory injected through the constructor and is scoped to this
    // fragment.
    override val viewModel by viewModels<DashboardViewModel> { viewModelFactory }

    // One adapter lasts for the fragment's lifetime, and each state update replaces its items.
    private val adapter = ItemAdapter()
    private val navArgs by navArgs<AccountSwitchFragmentArgs>()

    override fun setupView() {
        super.setupView()
        binding.run {
            setTitle(navArgs.studioName)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
            setClickListener(this@AccountSwitchFragment)
            setViewModel(this@AccountSwitchFragment)
        }
        // Sent last, once the adapter is attached, to request the first studio list.
        dispatchEvent(StudioAction.Refresh)
    }

    // For example, studioName "Main" with two user studios gives three rows: the current-studio
    // row, then one row per studio in list order. A null name and an empty list give no rows.
    override fun onViewStateUpdate(state: StudioListState) {
        super.onViewStateUpdate(state)
        binding.run {
            setExpandable(state.isLoading)
            // Non-short-circuit or: the summary shows for either kind of error, while highlighting
            // is only for auth errors.
            setShowSummary(state.isError or state.isAuthError)
            setHighlighted(state.isAuthError)
            // isSelected and isExpanded are read from the binding, so selection is allowed only
            // when neither is set.
            setSelectable(!isSelected && !isExpanded)
        }
        val data = mutableListOf<BindingItem<*>>()
        state.studioName?.let { data.add(CurrentStudioItem(it)) }
        // The bound reference sends a tap on any studio row to selectStudio with that row's
        // studio.
        data.addAll(state.userStudios.map { StudioItem(it, ::selectStudio) })
        adapter.setItems(data, true)
    }

    // A refresh request sends Retry, not the Refresh used at setup.
    override fun refresh() {
        dispatchEvent(StudioAction.Retry)
    }

    // Any view given this listener sends Close, whichever view was clicked.
    override fun onClick(v: View) {
        dispatchEvent(StudioAction.Close)
    }

    override fun handleAction(action: NavigationAction) {
        when {
            (action is NavigationAction.Navigate2) && (action.screenName == "sign_up") -> {
                // The action's data must be a StudioDto or null, or the cast throws. The flow
                // opens at ACCOUNT_DETAIL before the sheet is dismissed.
                findNavController().navigate(
                    BookingNavigationDirections.findNewStudio(
                        NavigationParams(
                            destination = AuthFlowDestination.ACCOUNT_DETAIL,
                            studio = (action as NavigationAction.Navigate2).data as StudioDto?
                        )
                    )
                )
                dismiss()
            }
            (action is NavigationAction.Navigate2) && (action.screenName == "previous") -> {
                // "previous" only closes the sheet, with no navigation.
                dismiss()
            }
            else -> super.handleAction(action)
        }

    }

    private fun selectStudio(studio: StudioDto) {
        dispatchEvent(StudioAction.SignInClick(studio))
    }

}
