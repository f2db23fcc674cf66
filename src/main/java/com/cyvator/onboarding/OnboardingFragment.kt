/*
 * Shows the onboarding pages in a horizontally paging ViewPager2 whose tab layout acts as the
 * position indicator. The presenter's navigation requests are routed to the onboarding directions.
 * Once the view is inflated, the pager is wired to the adapter and the tabs, then the page list is
 * built from parallel resource arrays and handed to the adapter. A click reports
 * SessionOutcome.Idle to the presenter.
 */
package com.cyvator.onboarding

import adapter.ItemAdapter
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.inject.AbstractFragment
import app.inject.NavigationAction
import com.cyvator.core.auth.NavigationParams
import app.ui.binding.SheetScreenBinding
import app.di2.ViewModelProviderFactory
import app.onboarding.OnboardingAdapterItem
import app.base.OnboardingState
import app.base.SessionOutcome
import app.base.StatePresenter
import com.cyvator.R
import com.google.android.material.tabs.TabLayoutMediator
import viewbinding.FragmentBindingDelegate

/** Shows the onboarding pages in a carousel with a dots indicator. */
internal class OnboardingFragment constructor(viewModelFactory: ViewModelProviderFactory<StatePresenter>) :
    AbstractFragment<OnboardingState, SessionOutcome>(),
    View.OnClickListener {

    /**
     * Created lazily through the injected factory and scoped to this fragment.
     */
    override val viewModel: StatePresenter by viewModels { viewModelFactory }

    override val binding: SheetScreenBinding by FragmentBindingDelegate(R.layout.fragment_onboarding)
    /**
     * A single adapter for the fragment's lifetime, filled by loadOnboardingPages.
     */
    private val pagerAdapter = ItemAdapter()

    override val logTag: String
        get() = "OnboardingFragment"

    override val isLightStatusBarDisabled: Boolean
        get() = resources.getBoolean(R.bool.onboarding_light_status_bar)

    override fun onNavigationAction(action: NavigationAction) {
        when (action) {
            is NavigationAction.Navigate -> {
                // "auth" opens the email check with a back button shown, and "home" uses
                // all-default flags.
                val direction = when (action.screenName) {
                    "auth" -> OnboardingDirections.authAction(NavigationParams(showBackButton = true))
                    "home" -> OnboardingDirections.homeAction()
                    "refer" -> OnboardingDirections.referAction()
                    else -> null
                }
                // Unknown screen names are dropped without navigating.
                if (direction != null) {
                    findNavController().navigate(direction)
                }
            }
            else -> super.onNavigationAction(action)
        }
    }

    override fun onViewInflated() {
        super.onViewInflated()
        binding.apply {
            // Click events go to onClick below.
            setClickListener(this@OnboardingFragment)

            val settings = pager
            settings.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            settings.adapter = pagerAdapter
            // The mediator keeps one tab per pager page, and the empty lambda leaves the tabs
            // unlabelled. It must attach after the adapter is set, because TabLayoutMediator needs
            // the pager's adapter when attaching.
            TabLayoutMediator(
                bottomBar.tabLayout, pager
            ) { tab, position -> }.attach()
        }

        loadOnboardingPages()
    }

    private fun loadOnboardingPages() {
        val items: MutableList<OnboardingAdapterItem> = mutableListOf()
        // The arrays are read by shared index, and the loop length comes from the icons. Titles,
        // subtitles and onboarding_ids therefore need at least as many entries, or indexing
        // throws.
        val ids = resources.obtainTypedArray(R.array.onboarding_icons)
        val titles = resources.getStringArray(R.array.onboarding_titles)
        val subtitles = resources.getStringArray(R.array.onboarding_subtitles)
        val crowned = resources.obtainTypedArray(R.array.onboarding_ids)

        for (index in 0 until ids.length()) {
            // An entry with no resource falls back to the brand logo.
            val icon = ids.getResourceId(index, R.drawable.ic_brand_logo)
            val title = titles[index]
            val subtitle = subtitles[index]
            // Each onboarding_ids entry names a bool resource that becomes the crowned flag. An
            // entry without one falls back to onboarding_icon_crowned.
            val isCrowned = crowned.getResourceId(index, R.bool.onboarding_icon_crowned).let {
                resources.getBoolean(it)
            }
            OnboardingAdapterItem(icon, title, subtitle, isCrowned).also(items::add)
        }

        // Both TypedArrays must be recycled once read, and not used afterwards.
        ids.recycle()
        crowned.recycle()
        pagerAdapter.setItems(items, true)
    }

    /**
     * Any clicked view sends the same event, whichever view it is.
     */
    override fun onClick(v: View) {
        sendEvent(SessionOutcome.Idle)
    }
}
