package com.cyvator

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.deeplink.DeeplinkHandler
import app.di2.MainActivityInjector2
import app.di2.MapFragmentFactory
import app.inject.AbstractActivity
import app.main.MainViewModel
import app.ui.base.DeepLinkReceiver
import app.ui.binding.NavBarBinding
import com.cyvator.core.CyvatorApplication
import com.cyvator.core.ScreenEvent
import com.cyvator.core.ScreenMarker
import com.cyvator.core.ViewState
import com.cyvator.splash.SplashFragment
import entry.EntryScreenMarker

/**
 * The app's one activity: hosts the main navigation graph above the bottom tabs, builds its screens
 * through the injected fragment factory, and tells the main view model which screen shows.
 */
class MainActivity : AbstractActivity<ViewState, ScreenEvent, MainViewModel>() {

    lateinit var fragmentFactory: MapFragmentFactory
    private lateinit var binding: NavBarBinding
    private lateinit var navHost: NavHostFragment
    private lateinit var deeplinkHandler: DeeplinkHandler

    /** The link (push, notification or URL) this activity was opened with, handled once the splash has routed. */
    private var pendingLink: Intent? = null

    override val viewModelType = MainViewModel::class

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory must be in place before super.onCreate restores any fragment.
        MainActivityInjector2.builder()
            .setContext(this)
            .setActivity(this)
            .setAppComponent(CyvatorApplication.requireInstance().appComponent)
            .build()
            .inject(this)
        supportFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
    }

    override fun onInitialize(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.setSelectedTab(R.string.please_check_network_settings)
        navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?
            ?: NavHostFragment.create(R.xml.main_graph).also {
                supportFragmentManager.beginTransaction().replace(R.id.nav_host_fragment, it)
                    .setPrimaryNavigationFragment(it).commitNow()
            }
        NavigationUI.setupWithNavController(binding.navView, navHost.navController)
        navHost.childFragmentManager.registerFragmentLifecycleCallbacks(ScreenCallbacks(), false)
        deeplinkHandler = DeeplinkHandler(this, navHost.navController, CyvatorApplication.requireInstance().appComponent.authService())
        if (savedInstanceState == null) pendingLink = intent
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        pendingLink = intent
        if (navHost.navController.currentDestination?.id != R.id.splash) handlePendingLink()
    }

    /** An xpass sign-in link goes to the screen showing (if it takes links, else to choose studio); any other to the handler's routes. */
    private fun handlePendingLink() {
        val link = pendingLink ?: return
        pendingLink = null
        if (deeplinkHandler.isXpassLogin(link)) {
            val params = deeplinkHandler.parseXpassParams(link)
            // Over a screen that takes none (such as the xpass tab's alert), the choose-studio screen
            // opens with the token, as the tab opens it.
            (navHost.childFragmentManager.primaryNavigationFragment as? DeepLinkReceiver)?.openDeepLink(params)
                ?: navHost.navController.navigate(R.id.action_xpass_message, bundleOf("access_token" to params.accessToken))
        } else {
            deeplinkHandler.onIntent(link)
        }
    }

    override fun onViewStateUpdate(state: ViewState) {
        binding.setSelectedTab(
            if (state.showWebViewUnavailable) R.string.web_view_unavailable else R.string.please_check_network_settings
        )
        binding.setShowBadge(state.showNetworkUnavailable || state.showWebViewUnavailable)
    }

    /** Selects the tab whose menu item (and destination) has this id. */
    fun setTab2(tabId: Int) {
        // Reselecting the tab of the screen showing would open that screen anew, which selects its tab again.
        if (navHost.navController.currentDestination?.id != tabId) binding.navView.selectedItemId = tabId
    }

    /** Hides the tabs on entry screens and reports each screen to the view model. */
    private inner class ScreenCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            binding.setShowNav(f !is EntryScreenMarker)
            sendEvent(ScreenEvent.ScreenChange(f is ScreenMarker))
            // Navigating from inside a fragment transaction is not allowed, so the link waits a turn.
            if (f !is SplashFragment && pendingLink != null) binding.root.post { handlePendingLink() }
        }
    }
}
