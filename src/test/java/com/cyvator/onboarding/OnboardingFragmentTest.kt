/*
 * Hosts the onboarding fragment in a bare AppCompatActivity with a NavHostController whose
 * fragment navigator only records destinations, so no real screens are built. The fragment comes
 * from its factory with an AuthRouteHandler made from the sign-in graph; which destination the
 * button leads to depends on whether the graph's preference store holds an access token. The
 * data-binding default component must be set before the fragment inflates its layout, and it is
 * reset after each test.
 */
package com.cyvator.onboarding

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.base.StatePresenter
import app.di2.BindingComponent
import app.di2.ViewModelProviderFactory
import app.prinerex.AuthRouteHandler
import app.studio.SignInGraph
import com.bumptech.glide.Glide
import com.cyvator.R
import com.cyvator.core.auth.NavigationParams
import onboarding.OnboardingFragmentFactory
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import ui.binding.Binder
import ui.binding.ScreenViewModel
import javax.inject.Provider

/**
 * The onboarding that the splash opens for a new install, built by its fragment factory with the
 * route handler: it pages through the intro, and its button sends a new member on to the email
 * check (with a way back) and a signed-in member home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingFragmentTest {
    /**
     * Each test instance gets its own graph; the signed-in test writes its token into this graph's
     * preference store before the handler is built.
     */
    private val graph = SignInGraph(ApplicationProvider.getApplicationContext())

    /** Stands for the fragment navigator: the destinations are only recorded. */
    @Navigator.Name("fragment")
    private class RecordingNavigator : Navigator<NavDestination>() {
        // A plain NavDestination is enough, since the navigator never builds the screen.
        override fun createDestination() = NavDestination(this)
        // Returning the destination tells the controller the move succeeded, so the controller
        // updates currentDestination and puts the arguments on the back stack.
        override fun navigate(destination: NavDestination, args: android.os.Bundle?, navOptions: NavOptions?,
                              navigatorExtras: Extras?) = destination
        // Always reports a successful pop.
        override fun popBackStack() = true
    }

    /**
     * Resets the process-wide binding component so later tests do not inflate layouts with this
     * one.
     */
    @After
    fun clearBindingComponent() = DataBindingUtil.setDefaultComponent(null)

    private fun openOnboarding(): Pair<OnboardingFragment, NavController> {
        // As the application does on start: the binding adapters for every inflated layout.
        val application = ApplicationProvider.getApplicationContext<Application>()
        DataBindingUtil.setDefaultComponent(BindingComponent(ScreenViewModel(), Binder(Glide.with(application))))
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup() so the activity is created and inflates its layouts with
        // the app theme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val navController = NavHostController(activity).apply {
            navigatorProvider.addNavigator(RecordingNavigator())
            // Dialog destinations in the graph need a real navigator tied to the activity's
            // fragment manager.
            navigatorProvider.addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
            setGraph(R.xml.main_graph)
            // Starts at the onboarding entry of the main graph, the point the splash would have
            // reached.
            navigate(R.id.displayOnboarding)
        }
        // Registers the controller on the content view so that a navigation lookup from the
        // fragment's view, walking up to its parents, finds this controller.
        Navigation.setViewNavController(activity.findViewById(android.R.id.content), navController)
        // The provider builds a fresh handler on each call from the graph's schedulers, auth
        // service and preference store.
        val viewModel = Provider<StatePresenter> { AuthRouteHandler(graph.schedulers, graph.authService, graph.preferenceStore) }
        val fragment = OnboardingFragmentFactory.provideFragment(ViewModelProviderFactory(viewModel))
        // commitNow creates the fragment's view synchronously, so requireView works as soon as
        // this returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment to navController
    }

    /**
     * Depth-first search that returns the first Button, or null when the tree holds none.
     */
    private fun View.firstButton(): Button? = this as? Button
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).firstButton() } }

    private fun tapAndWaitToLeave(fragment: OnboardingFragment, navController: NavController) {
        // The bindings (the button's click listener among them) run on the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        fragment.requireView().firstButton()!!.performClick()
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s while the controller is still on onboarding; it does not assert, so
        // each test checks the destination it expects.
        while (navController.currentDestination!!.id == R.id.onboarding && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aNewMemberPagesThroughTheIntroAndGoesOnToTheEmailCheck() {
        val (fragment, navController) = openOnboarding()
        // The intro has three pages.
        assertEquals(3, fragment.requireView().findViewById<ViewPager2>(R.id.pager).adapter!!.itemCount)

        tapAndWaitToLeave(fragment, navController)

        assertEquals(R.id.emailCheck, navController.currentDestination!!.id)
        // The email check gets its NavigationParams under "nav_params", and showBackButton lets
        // the new member go back.
        val params = navController.currentBackStackEntry!!.arguments!!.getParcelable<NavigationParams>("nav_params")!!
        assertTrue(params.showBackButton)
    }

    @Test
    fun aSignedInMemberGoesHome() {
        graph.preferenceStore.setAccessToken("t0k3n")
        // The expiry is in seconds, an hour from now, so the handler sees a valid session and
        // sends the member home instead of to the email check.
        graph.preferenceStore.setAccessTokenExpiresAt(System.currentTimeMillis() / 1000 + 3600)
        val (fragment, navController) = openOnboarding()

        tapAndWaitToLeave(fragment, navController)

        assertEquals(R.id.my_stats, navController.currentDestination!!.id)
    }
}
