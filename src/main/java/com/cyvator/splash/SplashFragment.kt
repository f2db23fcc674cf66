/*
 * Fragment that only routes navigation for the entry screen. Navigate actions reaching
 * onNavigationAction are mapped by screen name onto SplashNavDirections, and other action types go
 * to the base fragment.
 */
package com.cyvator.splash

import app.inject.AbstractFragment
import app.inject.NavigationAction
import com.cyvator.R
import com.cyvator.core.ScreenMarker
import com.cyvator.core.account.wrappers.MilestoneUnlockedDto
import app.ui.binding.SimpleFrameBinding
import app.di2.ViewModelProviderFactory
import entry.EntryScreenMarker
import app.viewmodel.base.BaseViewModel
import app.viewmodel.base.BaseViewState
import androidx.fragment.app.viewModels
import viewbinding.FragmentBindingDelegate

class SplashFragment(
    viewModelFactory: ViewModelProviderFactory<BaseViewModel>
) : AbstractFragment<BaseViewState, Any>(),
    EntryScreenMarker,
    ScreenMarker {

    override val binding: SimpleFrameBinding by FragmentBindingDelegate(R.layout.fragment_splash)
    override val logTag: String = "SplashFragment"
    override val viewModel: BaseViewModel by viewModels { viewModelFactory }

    override fun onNavigationAction(action: NavigationAction) {
        // Unknown screen names are dropped here instead of reaching super. For "home", action.data
        // must be null or a MilestoneUnlockedDto, or the cast throws. That value becomes
        // milestoneData with openGoTab false, and the other three flags stay at their false
        // defaults.
        when (action) {
            is NavigationAction.Navigate -> when (action.screenName) {
                "onboarding" -> navigate(SplashNavDirections.toOnboarding())
                "home" -> navigate(
                    SplashNavDirections.toHome(
                        openGoTab = false,
                        milestoneData = action.data as MilestoneUnlockedDto?
                    )
                )
                "auth" -> navigate(SplashNavDirections.toEmailCheck())
                "refer" -> navigate(SplashNavDirections.toRefer())
                "error" -> navigate(SplashNavDirections.toError())
                else -> Unit
            }
            else -> super.onNavigationAction(action)
        }
    }
}
