/*
 * Shows a generic error screen whose title, subtitle and button label come from string resources,
 * and forwards a button tap to the view model as ViewEvent.NoEvent. Navigate actions naming "home"
 * or "auth" become SplashNavDirections, and every other action goes to the base fragment.
 */
package com.cyvator.splash

import android.view.View
import androidx.fragment.app.viewModels
import app.inject.AbstractFragment
import app.inject.NavigationAction
import com.cyvator.R
import com.cyvator.core.ScreenMarker
import app.ui.binding.IncludeHolderBinding
import app.di2.ViewModelProviderFactory
import viewbinding.FragmentBindingDelegate
import app.viewmodel.base.AccountBaseViewModel
import app.viewmodel.base.AccountViewState
import app.viewmodel.base.ViewEvent

/**
 * The factory is only read by the lazy viewModels delegate, so the view model is created on first
 * access of viewModel, not when the fragment is constructed.
 */
class ErrorContainerFragment(
    viewModelFactory: ViewModelProviderFactory<AccountBaseViewModel>
) :
    AbstractFragment<AccountViewState, ViewEvent>(),
    ScreenMarker,
    View.OnClickListener {

    override val logTag: String = "ErrorContainerFragment"
    override val binding: IncludeHolderBinding by FragmentBindingDelegate(R.layout.fragment_error_container)
    override val viewModel: AccountBaseViewModel by viewModels { viewModelFactory }

    /**
     * "auth" passes no NavigationParams, so the email check screen receives a null nav_params
     * value.
     */
    override fun onNavigationAction(action: NavigationAction) {
        when (action) {
            is NavigationAction.Navigate -> when (action.screenName) {
                "home" -> navigate(SplashNavDirections.toHome())
                "auth" -> navigate(SplashNavDirections.toEmailCheck())
                else -> super.onNavigationAction(action)
            }
            else -> super.onNavigationAction(action)
        }
    }

    override fun onViewInflated() {
        // The fragment registers itself as the click listener of the included content, which is
        // how button taps reach onClick below.
        with(binding.content) {
            enabled = true
            clickListener = this@ErrorContainerFragment
            label = getString(R.string.general_error_button_label)
            subtitle = getString(R.string.general_error_subtitle)
            title = getString(R.string.general_error_title)
        }
    }

    override fun onClick(v: View?) {
        sendEvent(ViewEvent.NoEvent)
    }
}
