/*
 * Hosts a tabbed screen: a view pager with a tab strip whose pages come from
 * ViewMapHandlerAdapter, plus a points title, a loading hud and an offer button. initViews picks a
 * starting tab from dialog arguments, guards tab selection and wires the button. It then
 * subscribes observers to the view model's LiveData and calls doLoadView. The tabs are built only
 * when loadedEvent fires, while the other events open dialogs through DialogNavigator. tabIndex is
 * shared between the selection listener and setupTabs, and a companion flag records that a load
 * has been handled.
 */
package com.cyvator.xpass.screens.xpass

import adapters.ViewMapHandlerAdapter
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ui2.BaseFragment
import app.ui2.viewBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cyvator.MainActivity
import com.cyvator.core.auth.XpassDeepLinkParams
import com.cyvator.xpass.models.common.XpassFilterParamsModel
import com.cyvator.xpass.models.common.XpassPlansListModel
import app.ui.binding.TabsScreenBinding
import app.di2.MapFragmentFactory
import app.di2.ViewModelProviderFactory
import extensions.toTabTitle
import kotlinx.coroutines.MainScope
import web.LocationObserver
import app.cache.CrashLog
import app.cache.DialogNavigator
import app.cache.DialogRouter
import com.cyvator.R
import app.ui.base.DebouncedClickListener
import app.ui.base.DeepLinkReceiver

class XpassFragment(private val daggerFragmentFactory: MapFragmentFactory, viewModelFactory: ViewModelProviderFactory<XpassViewModel>) : BaseFragment(R.layout.xpass_fragment), DeepLinkReceiver {

    private val viewBinding: TabsScreenBinding by viewBinding(TabsScreenBinding::bind)
    private val viewModel by viewModels<XpassViewModel> { viewModelFactory }
    /**
     * Page the pager opens on and falls back to when tab 3 is refused. It starts at 0, is set to 1
     * or 2 from dialog arguments, then follows the last accepted tab selection.
     */
    private var tabIndex = 0
    /**
     * Created with false and handed to the login-error dialog; initViews attaches it to the
     * context and registers it with the fragment lifecycle.
     */
    private val backCallback: LocationObserver = LocationObserver(false)

    /**
     * Each observer forwards to one handler; Void events carry no data, so the handlers ignore
     * their argument.
     */
    private val loadViewObserver: Observer<Void> = Observer {
        handleLoadView(it)
    }

    private val tapTestObserver: Observer<Void> = Observer {
        handleTapTest(it)
    }

    private val messageObserver: Observer<String> = Observer {
        handleMessage(it)
    }

    private val onBoardingObserver: Observer<Void> = Observer {
        handleOnBoarding(it)
    }

    private val hudObserver: Observer<Boolean> = Observer {
        handleHudVisibility(it)
    }

    private val countObserver: Observer<Int> = Observer {
        handleCount(it)
    }

    private val promoObserver: Observer<XpassPlansListModel> = Observer {
        handlePromoOffer(it)
    }

    private fun handleMessage(message: String) {
        DialogNavigator.instance.navigateWithArgs(this, R.id.action_xpass_message, message)
    }

    private fun handleOnBoarding(v: Void?) {
        CrashLog.logMessage("handleOnBoarding")
        DialogNavigator.instance.show(this, R.id.action_xpass_onboarding)
    }

    private fun handleLoadView(arg : Void?) {
        CrashLog.logMessage("handleLoadView")
        viewBinding.button.visibility = View.GONE
        // loaded lives in the companion object, so the flag is shared by every instance of this
        // fragment and outlives the view.
        loaded = true
        setupTabs()
    }

    private fun handleCount(count: Int) {
        viewBinding.titleView.visibility = View.VISIBLE
        // The count fills the string resource's format placeholder; for example, 120 produces that
        // text with 120 substituted.
        viewBinding.titleView.text = String.format(getString(R.string.xpass_available_points), count)
    }

    private fun handleHudVisibility(isLoading: Boolean) {
        viewBinding.hudView.also { hud -> if (isLoading) hud.show() else hud.hide() }
    }

    private fun handlePromoOffer(promoOffer: XpassPlansListModel) {
        CrashLog.logMessage("handlePromoOffer $promoOffer")
        DialogNavigator.instance.navigateWithArgs(this, R.id.action_xpass_promo_offer, promoOffer)
    }

    private fun handleTapTest( v: Void?) {
        CrashLog.logMessage("handleTapTest")
        DialogNavigator.instance.show(this, R.id.action_xpass_tap_test)
    }

    /**
     * Runs on each loaded event, so a reload that fires loadedEvent again creates a new adapter
     * and attaches another mediator.
     */
    private fun setupTabs() {
        viewBinding.apply {

            pager.adapter = ViewMapHandlerAdapter(this@XpassFragment, daggerFragmentFactory)

            // Opens on the tab that the arguments ask for, or the one last selected (before the
            // mediator selects the pager's tab, which sets tabIndex).
            pager.setCurrentItem(tabIndex, false)

            // The mediator keeps the tab strip and pager in step and calls configureTab once for
            // each page position when attached.
            TabLayoutMediator(tabLayout, pager) { tab, position ->
                configureTab( tab, position )
            }.attach()

            tabLayout.visibility = View.VISIBLE
            imageView.visibility = View.VISIBLE
        }
    }

    /**
     * Positions 0 to 2 get their own titles; position 3 and any higher position get the fourth
     * title.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = when( position ) {
            0 -> getString(R.string.xpass_tab_first)
            1 -> getString(R.string.xpass_tab_second)
            2 -> getString(R.string.xpass_tab_third)
            else -> getString(R.string.xpass_tab_fourth)
        }.toTabTitle()
    }

    /**
     * GradientDrawable takes pixels, so the 8 corner radius and the 1 stroke width are not
     * density-scaled.
     */
    private fun setupButtonBackground() {
        val shape = GradientDrawable()
        shape.cornerRadius = 8f
        shape.shape = GradientDrawable.RECTANGLE
        shape.setStroke(1, resources.getColor(R.color.xpass_points_border, null))
        viewBinding.titleView.background = shape
    }

    override fun initViews() {
        (activity as MainActivity).setTab2(R.id.menu_xpass)

        // Filter params select tab 2 and any other non-null argument selects tab 1. With no
        // argument, tabIndex keeps its current value.
        DialogNavigator.instance.getArgs(this)?.let {

            tabIndex = when(it) {
                is XpassFilterParamsModel -> 2
                else -> 1
            }
        }

        // Plain assignment replaces every other system UI flag, leaving only the light status bar
        // flag set.
        requireActivity().window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        viewBinding.apply {
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val position = tab.position
                    // While locked, stay on the previous tab and show the dialog instead of tab 3
                    if( position == 3 && DialogNavigator.instance.isTabLocked() ) {
                        // tabIndex still holds the previous tab because the return skips the
                        // update below. Moving the pager back makes the mediator reselect that
                        // tab, which re-enters this listener with an allowed position.
                        pager.setCurrentItem(tabIndex, true)
                        DialogRouter.default.showLoginError(this@XpassFragment, backCallback)
                        return
                    }
                    tabIndex = position
                }

                override fun onTabUnselected(tab: TabLayout.Tab) { }
                override fun onTabReselected(tab: TabLayout.Tab) {  }
            })

            // With swiping off, the user can change pages only through the tab strip, where this
            // listener handles tab 3.
            pager.isUserInputEnabled = false
            // Clicks within 500 ms are debounced. The scope comes from the view tree's lifecycle
            // owner, falling back to MainScope when none is found.
            button.setOnClickListener(DebouncedClickListener(500L,
                button.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()) {
                viewModel.fireOfferEvent()
            })
        }

        setupButtonBackground()

        viewModel.apply {

            // Bound to viewLifecycleOwner, so every observer is removed when the view is
            // destroyed. They are all registered before doLoadView is called.
            loadedEvent.observe(viewLifecycleOwner, loadViewObserver)
            offerEvent.observe(viewLifecycleOwner, tapTestObserver)
            onboardingEvent.observe(viewLifecycleOwner, onBoardingObserver)
            message.observe(viewLifecycleOwner, messageObserver)
            loading.observe(viewLifecycleOwner, hudObserver)
            plans.observe(viewLifecycleOwner, promoObserver)
            availablePoints.observe(viewLifecycleOwner, countObserver)

            doLoadView()
        }

        backCallback.apply {
            attach( requireContext() )
            lifecycle.addObserver(this)
        }
    }

    fun refresh() {
        viewModel.doLoadView()
    }

    /**
     * The deep link's access token is passed to the view model unchanged.
     */
    override fun openDeepLink(params: XpassDeepLinkParams) {
        viewModel.setMessage( params.accessToken )
    }

    companion object {
        /**
         * There is one flag per process. handleLoadView sets it to true, and only setLoaded can
         * clear it.
         */
        private var loaded = false
        fun isLoaded(): Boolean = loaded
        fun setLoaded( isLoaded: Boolean ) { loaded = isLoaded }
    }
}
