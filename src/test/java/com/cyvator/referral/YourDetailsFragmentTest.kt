package com.cyvator.referral

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.test.core.app.ApplicationProvider
import app.di2.BindingComponent
import app.di2.ViewModelProviderFactory
import app.factory.RegistrationFormViewModel
import app.studio.SignInGraph
import app.ui.binding.GreetingInputBinding
import com.bumptech.glide.Glide
import com.cyvator.R
import com.cyvator.core.auth.RegistrationFormDto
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
import java.time.Duration

/**
 * The referral's details form: the phone comes filled in and locked, and leaving for the studio
 * choice hands on the form and the phone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YourDetailsFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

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

    @Test
    fun theVerifiedPhoneIsLockedAndTheFormGoesOnToTheStudioChoice() {
        DataBindingUtil.setDefaultComponent(BindingComponent(ScreenViewModel(), Binder(Glide.with(app))))
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val navController = NavHostController(activity).apply {
            navigatorProvider.addNavigator(RecordingNavigator())
            navigatorProvider.addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
            setGraph(R.xml.main_graph)
            navigate(R.id.yourDetails, Bundle().apply { putString("user_phone", "2125550100") })
        }
        Navigation.setViewNavController(activity.findViewById(android.R.id.content), navController)
        val graph = SignInGraph(app)
        val fragment = YourDetailsFragment(ViewModelProviderFactory {
            RegistrationFormViewModel(graph.schedulers, graph.analyticsTracker, graph.preferenceStore, graph.brandRepository) })
        fragment.arguments = navController.currentBackStackEntry!!.arguments
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val form = DataBindingUtil.getBinding<GreetingInputBinding>(fragment.requireView())!!
        assertEquals(listOf("(212) 555-0100", "false"),
            listOf(form.fourthCell.inputField.text.toString(), form.fourthCell.inputField.isEnabled.toString()))
        form.firstCell.inputField.setText("Ann")
        form.secondCell.inputField.setText("Lee")
        form.thirdCell.inputField.setText("Passw0rd!")
        form.dateInput.setText("ann@example.com")
        shadowOf(Looper.getMainLooper()).idle()

        form.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.studioSelection, navController.currentDestination!!.id)
        val args = navController.currentBackStackEntry!!.arguments!!
        assertEquals("2125550100", args.getString("user_phone"))
        assertEquals(listOf("Ann", "Lee", "(212) 555-0100", "Passw0rd!"),
            args.getParcelable<RegistrationFormDto>("registration_form")!!.let { listOf(it.firstName, it.lastName, it.phone, it.password) })
    }
}
