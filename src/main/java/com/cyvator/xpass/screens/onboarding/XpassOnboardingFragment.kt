/*
 * Runs an onboarding pager shown as a dialog. Button clicks are passed to the view model, which
 * answers through events that this fragment observes and turns into pager moves, button text, a
 * login page opened through the location observer, or closing the dialog. The pager and header are
 * built only when viewLoadedEvent fires, and initViews triggers that by calling loadView after
 * every observer is registered. Page selection and scrolling report back to the view model so it
 * can choose the button text and detect the last page.
 */
package com.cyvator.xpass.screens.onboarding

import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.PagerTabsBinding
import kotlinx.coroutines.MainScope
import adapter.ItemAdapter
import app.ui2.BaseFragment
import app.ui2.viewBinding
import app.cache.CrashLog
import app.cache.DialogNavigator
import app.di2.ViewModelProviderFactory
import app.extensions.highlightText
import web.LocationObserver
import account.adapter.AccountItemAdapter
import app.model3.AccountTab
import com.cyvator.R
import app.ui.base.DebouncedClickListener
import app.xpass.viewmodel.OnboardingViewModel

class XpassOnboardingFragment(
    viewModelFactory: ViewModelProviderFactory<OnboardingViewModel>,
) : BaseFragment(R.layout.xpass_fragment_onboarding) {

    /**
     * The view model is built by the injected factory and scoped to this fragment.
     */
    private val viewModel: OnboardingViewModel by viewModels { viewModelFactory }
    private val binding: PagerTabsBinding by viewBinding(PagerTabsBinding::bind)
    private val adapter = ItemAdapter()

    private val locationObserver = LocationObserver(false)

    /**
     * Builds the pager and header only on viewLoadedEvent, so the pager callbacks cannot reach the
     * view model before it has loaded.
     */
    private val viewLoadedObserver = Observer<Void?> {
        setupPager()
        setupHeader()
    }

    /**
     * Passes the slug into the login query string as the brand parameter, then closes the dialog.
     */
    private val brandSlugObserver = Observer<String> { slug ->
        CrashLog.logMessage("handleTapLogin")
        openLogin(slug)
        closeDialog()
    }

    private val finishObserver = Observer<Void?> {
        CrashLog.logMessage("handleTapClose")
        closeDialog()
    }

    /**
     * Receives the target page after a primary button tap and scrolls to it with animation, which
     * in turn fires onPageSelected.
     */
    private val pageObserver = Observer<Int> { page ->
        CrashLog.logMessage("handleTapNext")
        binding.pager.setCurrentItem(page, true)
    }

    private val nextObserver = Observer<Void?> {
        CrashLog.logMessage("handleRedeemOffer")
        closeDialog()
        DialogNavigator.instance.show(this, R.id.redeem_offer)
    }

    /**
     * resId is a string resource; getText keeps any styling, so the button can show styled text.
     */
    private val categoryObserver = Observer<Int> { resId ->
        CrashLog.logMessage("handlePagChange")
        binding.primaryButton.text = requireContext().getText(resId)
    }

    private fun openLogin(brandSlug: String) = locationObserver.open(
        "https://members.example/auth/login?mobile=true&brand=$brandSlug"
    )

    private fun closeDialog() = DialogNavigator.instance.close(this)

    private fun setupPager() {
        binding.pager.apply {
            setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
            adapter = this@XpassOnboardingFragment.adapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Remembers the last selected page so onPageScrolled can compare it with the page
                // being scrolled.
                private var lastPosition = 0
                private var scrollState: Int = ViewPager2.SCROLL_STATE_IDLE

                private fun isDragging(): Boolean {
                    return scrollState == ViewPager2.SCROLL_STATE_DRAGGING
                }

                override fun onPageSelected(position: Int) {
                    lastPosition = position
                    viewModel.selectCategory(position)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Called on every scroll frame, so the view model gets many calls with the
                    // last selected page, the leftmost visible page and whether the user is
                    // dragging.
                    viewModel.onLastPageReached(lastPosition, position, isDragging())
                }

                override fun onPageScrollStateChanged(state: Int) {
                    scrollState = state
                }
            })
        }
        // Tabs get no text and only mirror the pages as indicators. attach requires the pager's
        // adapter to be set first, which is why it comes after the adapter assignment.
        TabLayoutMediator(
            binding.tabLayout,
            binding.pager,
            object : TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) = Unit
            }
        ).attach()

        // Creates one page per AccountTab constant, in declaration order.
        val items = AccountTab.values().map(::AccountItemAdapter)
        adapter.setItems(items, true)
    }

    private fun setupHeader() {
        // Sets the text to a plain prompt followed by the sign-in string highlighted in the
        // primary color.
        val context = binding.secondaryButton.context
        with(binding.secondaryButton) {
            text = SpannableStringBuilder(context.getString(R.string.code_tap_text))
                .append(
                    context.highlightText(
                        context.getString(R.string.sign_in),
                        textColor = ContextCompat.getColor(context, R.color.primary)
                    )
                )
        }
    }

    override fun initViews() {
        // Each button's click is wrapped with the value 500 and a scope from the view tree's
        // lifecycle owner, and falls back to a new MainScope when no owner is found.
        binding.primaryButton.setOnClickListener(
            DebouncedClickListener(
                500L,
                binding.primaryButton.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
            ) {
                viewModel.onPageAdvanced(binding.pager.currentItem)
            }
        )
        binding.secondaryButton.setOnClickListener(
            DebouncedClickListener(
                500L,
                binding.secondaryButton.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
            ) {
                viewModel.emitBrandSlug()
            }
        )
        binding.actionButton.setOnClickListener(
            DebouncedClickListener(
                500L,
                binding.actionButton.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
            ) {
                viewModel.onFinishRequested()
            }
        )

        // Observers are bound to the view lifecycle, so they stop when the view is destroyed.
        viewModel.viewLoadedEvent.observe(viewLifecycleOwner, viewLoadedObserver)
        viewModel.brandSlugEvent.observe(viewLifecycleOwner, brandSlugObserver)
        viewModel.finishEvent.observe(viewLifecycleOwner, finishObserver)
        viewModel.pageEvent.observe(viewLifecycleOwner, pageObserver)
        viewModel.nextEvent.observe(viewLifecycleOwner, nextObserver)
        viewModel.categoryEvent.observe(viewLifecycleOwner, categoryObserver)

        viewModel.loadView()

        // Attached to the fragment's lifecycle, not the view's, so it follows the fragment's
        // lifecycle events.
        locationObserver.attach(requireContext())
        lifecycle.addObserver(locationObserver)
    }

}
