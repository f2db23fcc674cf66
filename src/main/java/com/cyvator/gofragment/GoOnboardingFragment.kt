/*
 * Shows a five-page onboarding carousel in a ViewPager2 with tab dots, where the last page's
 * button can open the app's store listing. onViewInflated wires the pager and the tab mediator
 * first, then addOnboardingSlides fills the adapter. A button tap reaches onActionSelected, which
 * turns it into a ChoiceState event for sendEvent. In onNavigationAction, named screens either
 * move the pager on or launch the store, and every other kind of action goes to the base class.
 */
package com.cyvator.gofragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import adapter.ItemAdapter
import choice.ChoicePresenter
import choice.ChoiceState
import app.viewmodel.base.BaseViewState as ChoiceViewState
import app.ui.binding.TabPagerBinding
import com.google.android.material.tabs.TabLayoutMediator
import app.di2.ViewModelProviderFactory
import app.inject.AbstractFragment
import app.inject.NavigationAction
import app.onboarding2.GoOnboardingItem
import app.prompt.PromptAction
import app.prompt.PromptActionListener
import app.prompt.PromptConfig
import app.res.BoolResIds
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.ResourceIds2
import viewbinding.FragmentBindingDelegate

/**
 * Onboarding carousel. Button taps arrive through onActionSelected and navigation requests through
 * onNavigationAction.
 */
class GoOnboardingFragment(
  viewModelFactory: ViewModelProviderFactory<ChoicePresenter>
) : AbstractFragment<ChoiceViewState, ChoiceState>(), PromptActionListener {

  override val binding by FragmentBindingDelegate<TabPagerBinding>(LayoutIds.fragmentGoOnboarding)

  override val logTag: String = "GoOnboardingFragment"

  /**
   * Built by the factory given to the constructor and scoped to this fragment by viewModels; the
   * viewModel override below returns this same instance.
   */
  private val onboardingViewModel by viewModels<ChoicePresenter> { viewModelFactory }

  override val viewModel: ChoicePresenter get() = onboardingViewModel

  private val adapter = ItemAdapter()

  /**
   * NEXT_SCREEN becomes SecondChoice and DOWNLOAD becomes FirstChoice; a null or any other action
   * is ignored.
   */
  override fun onActionSelected(handlerType: PromptAction?) {
    when (handlerType) {
      PromptAction.NEXT_SCREEN -> sendEvent(ChoiceState.SecondChoice)
      PromptAction.DOWNLOAD -> sendEvent(ChoiceState.FirstChoice)
      else -> {
      }
    }
  }

  /**
   * Read from a boolean resource, so its value can differ by resource qualifier.
   */
  override val isLightStatusBarDisabled: Boolean
    get() = resources.getBoolean(BoolResIds.lightStatusBarDisabled)

  override fun onNavigationAction(action: NavigationAction) {
    when (action) {
      is NavigationAction.Navigate -> {
        // A Navigate with any screen name other than these two is ignored and is not passed to
        // super.
        when (action.screenName) {
          "next_screen" -> {
            // Moves one page forward; ViewPager2 clamps to the adapter's bounds, so on the fifth
            // page (index 4) the pager stays there.
            binding.pager.currentItem += 1
          }

          "download" -> {
            // The market: scheme is tried first; if no installed app can handle it,
            // ActivityNotFoundException leads to the web listing instead.
            try {
              startActivity(
                Intent(
                  Intent.ACTION_VIEW,
                  Uri.parse("market://details?id=com.cyvator.go")
                )
              )
            } catch (exception: android.content.ActivityNotFoundException) {
              startActivity(
                Intent(
                  Intent.ACTION_VIEW,
                  Uri.parse("https://play.google.com/store/apps/details?id=com.cyvator.go")
                )
              )
            }
          }
        }
      }

      else -> {
        super.onNavigationAction(action)
      }
    }
  }

  override fun onViewInflated() {
    super.onViewInflated()
    with(binding) {
      setItem(this@GoOnboardingFragment)

      pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
      // The adapter must be set before attach below, because TabLayoutMediator throws
      // IllegalStateException when the pager has no adapter.
      pager.adapter = adapter

      // The tabs only act as page dots, so nothing is set on them
      TabLayoutMediator(
        tabLayout,
        pager,
        TabLayoutMediator.TabConfigurationStrategy { tab, position ->

        }).apply {
        attach()
      }
    }

    // Runs after the mediator is attached, which by default watches the adapter and rebuilds the
    // tabs when the adapter reports new items.
    addOnboardingSlides()
  }

  private fun addOnboardingSlides() {
    val slides = mutableListOf<GoOnboardingItem>()
    // The first four slides have an empty buttonText and no listener or action.
    slides.add(
      GoOnboardingItem(
        PromptConfig(
          imageResId = DrawableIds.goOnboarding1,
          title = getString(ResourceIds2.goOnboardingTitle1),
          body = getString(ResourceIds2.goOnboardingContent1),
          buttonText = "",
        )
      )
    )

    slides.add(
      GoOnboardingItem(
        PromptConfig(
          imageResId = DrawableIds.goOnboarding2,
          title = getString(ResourceIds2.goOnboardingTitle2),
          body = getString(ResourceIds2.goOnboardingContent2),
          buttonText = "",
        )
      )
    )

    slides.add(
      GoOnboardingItem(
        PromptConfig(
          imageResId = DrawableIds.goOnboarding3,
          title = getString(ResourceIds2.goOnboardingTitle3),
          body = getString(ResourceIds2.goOnboardingContent3),
          buttonText = "",
        )
      )
    )

    slides.add(
      GoOnboardingItem(
        PromptConfig(
          imageResId = DrawableIds.goOnboarding4,
          title = getString(ResourceIds2.goOnboardingTitle4),
          body = getString(ResourceIds2.goOnboardingContent4),
          buttonText = "",
        )
      )
    )

    // Only the fifth slide gets button text, this fragment as its listener and DOWNLOAD as its
    // action, so its button leads to onActionSelected.
    slides.add(
      GoOnboardingItem(
        PromptConfig(
          imageResId = DrawableIds.goOnboarding5,
          title = getString(ResourceIds2.goOnboardingTitle5),
          body = getString(ResourceIds2.goOnboardingContent5),
          buttonText = getString(ResourceIds2.goOnboardingDownload),
          listener = this,
          action = PromptAction.DOWNLOAD
        )
      )
    )

    // The slides keep the order they were added in, so pager index 0 is the first slide and index
    // 4 is the download slide.
    adapter.setItems(slides, true)
  }
}
