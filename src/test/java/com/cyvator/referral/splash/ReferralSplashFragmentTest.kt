package com.cyvator.referral.splash

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthEventPresenter
import app.di2.BindingComponent
import app.di2.ViewModelProviderFactory
import app.phonelookup.PhoneLookupStep
import app.core.utils.SchedulersProvider
import app.studio.SignInGraph
import io.reactivex.rxjava3.schedulers.Schedulers
import app.ui.binding.ButtonPanelBinding
import com.bumptech.glide.Glide
import com.cyvator.R
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.referral.phone.PhoneParamsModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.binding.Binder
import ui.binding.ScreenViewModel
import viewmodel.BaseViewModel
import java.time.Duration
import javax.inject.Provider

/**
 * The referral splash that the app's start routes a new member to once onboarding is seen, built
 * as the fragment factory builds it: its three buttons lead to the sign-in, to the guest studio
 * selection and to the phone lookup of the referral flow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReferralSplashFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** The view model takes its events on the test's thread, so a tap is handled before the next frame. */
    private val schedulers = object : SchedulersProvider() {
        override fun ioScheduler() = Schedulers.trampoline()
    }

    /** Stands for the fragment navigator: the destinations are only recorded. */
    @Navigator.Name("fragment")
    private class RecordingNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?,
                              navigatorExtras: Extras?) = destination
        override fun popBackStack() = true
    }

    @After
    fun clearBindingComponent() = DataBindingUtil.setDefaultComponent(null)

    /** Opens the splash as the app's start does and taps one of its buttons. */
    private fun tap(button: (ButtonPanelBinding) -> View): NavHostController {
        DataBindingUtil.setDefaultComponent(BindingComponent(ScreenViewModel(), Binder(Glide.with(app))))
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val navController = NavHostController(activity).apply {
            navigatorProvider.addNavigator(RecordingNavigator())
            navigatorProvider.addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
            setGraph(R.xml.main_graph)
            navigate(R.id.displayRefer)
        }
        Navigation.setViewNavController(activity.findViewById(android.R.id.content), navController)
        val graph = SignInGraph(app)
        val viewModel = Provider<BaseViewModel> { AuthEventPresenter(schedulers, graph.analyticsTracker) }
        val fragment = ReferralSplashFragment(ViewModelProviderFactory(viewModel))
        // As the fragment navigator hands them over: the destination's arguments with its defaults.
        fragment.arguments = navController.currentBackStackEntry!!.arguments
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The bindings (the click listeners among them) run on the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        button(DataBindingUtil.getBinding(fragment.requireView())!!).performClick()
        // The view model answers from its own thread.
        val end = System.currentTimeMillis() + 10_000
        while (navController.currentDestination!!.id == R.id.referralSplash && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return navController
    }

    @Test
    fun theButtonsLeadToSignInToTheGuestStudiosAndToThePhoneLookup() {
        val signIn = tap { it.negativeButton }
        assertEquals(R.id.emailCheck, signIn.currentDestination!!.id)
        assertEquals(NavigationParams(isBookingFlow = true),
            signIn.currentBackStackEntry!!.arguments!!.getParcelable<NavigationParams>("nav_params"))

        val guest = tap { it.positiveButton }
        assertEquals(R.id.studioSelection, guest.currentDestination!!.id)
        assertEquals(true, guest.currentBackStackEntry!!.arguments!!.getBoolean("guest_mode"))

        val phone = tap { it.messageText }
        assertEquals(R.id.phone, phone.currentDestination!!.id)
        val args = phone.currentBackStackEntry!!.arguments!!
        assertEquals(PhoneParamsModel(PhoneLookupStep.LOOKUP, ""), args.getParcelable<PhoneParamsModel>("model"))
        assertEquals(true, args.getBoolean("referralModeEnabled"))
    }
}
