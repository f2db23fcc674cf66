package com.cyvator.referral

import android.Manifest.permission.READ_CONTACTS
import android.app.Application
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import analytics.events.AnalyticsTracker2
import app.di2.BindingComponent
import app.di2.ViewModelProviderFactory
import app.invite.InviteContactsPermissionViewModel
import app.invite.InviteContactsViewModel
import app.referral.InviteContactsPresenter
import app.signup.ReferFriendFragmentArgs
import app.core.utils.SchedulersProvider
import app.studio.SignInGraph
import io.reactivex.rxjava3.schedulers.Schedulers
import app.ui.binding.FooterBinding
import app.ui.binding.SimpleRowBinding
import com.bumptech.glide.Glide
import com.cyvator.R
import com.cyvator.api.entities.PromoOffer
import com.cyvator.invitecontacts.InviteContactsFragment
import com.cyvator.invitecontacts.InviteContactsSettingsFragment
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
 * Refer a friend as home's promo card opens it: the offer's texts on the screen, its invite leads
 * to the contacts permission, which once granted opens the contact list with the offer's SMS
 * text; the settings screen shown without the permission names it and opens the app's settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReferFriendFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val graph = SignInGraph(app)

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

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
        it.get().setTheme(R.style.AppTheme)
    }.setup().get()
    private val navController = NavHostController(activity).apply {
        navigatorProvider.addNavigator(RecordingNavigator())
        navigatorProvider.addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        setGraph(R.xml.main_graph)
    }

    @After
    fun clearBindingComponent() = DataBindingUtil.setDefaultComponent(null)

    /** Shows the screen with the arguments of the current destination, as the navigator would. */
    private fun show(fragment: Fragment): Fragment {
        DataBindingUtil.setDefaultComponent(BindingComponent(ScreenViewModel(), Binder(Glide.with(app))))
        Navigation.setViewNavController(activity.findViewById(android.R.id.content), navController)
        fragment.arguments = navController.currentBackStackEntry!!.arguments
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return fragment
    }

    private fun waitToLeave(id: Int) {
        val end = System.currentTimeMillis() + 10_000
        while (navController.currentDestination!!.id == id && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theInviteAsksForTheContactsPermissionAndOpensTheListWithTheOffersText() {
        val offer = PromoOffer(backgroundImageUrl = null, description = "Bring a friend", headline = "Refer",
            smsBody = "Join me at the studio")
        navController.navigate(R.id.displayReferAFriend, Bundle().apply { putParcelable("referral_offer", offer) })
        val refer = ReferFriendFragment(ViewModelProviderFactory { InviteContactsPresenter(schedulers, graph.analyticsTracker) })
        refer.airshipTracker = AnalyticsTracker2(graph.brandRepository)
        val screen = DataBindingUtil.getBinding<FooterBinding>(show(refer).requireView())!!
        assertEquals(listOf("Refer", "Bring a friend"), listOf(screen.primaryText.text, screen.secondaryText.text).map { it.toString() })
        assertEquals(offer, ReferFriendFragmentArgs.fromBundle(refer.requireArguments()).referralOffer)

        screen.actionButton.performClick()
        waitToLeave(R.id.referFriend)
        assertEquals(R.id.inviteContacts, navController.currentDestination!!.id)

        // Without the permission the screen waits for the member to allow it, then asks Android.
        val invite = show(InviteContactsFragment(ViewModelProviderFactory {
            InviteContactsPermissionViewModel(graph.analyticsTracker, schedulers) }))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.inviteContacts, navController.currentDestination!!.id)
        DataBindingUtil.getBinding<SimpleRowBinding>(invite.requireView())!!.actionButton.performClick()
        val end = System.currentTimeMillis() + 10_000
        while (shadowOf(activity).lastRequestedPermission == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(READ_CONTACTS), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(READ_CONTACTS)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitToLeave(R.id.inviteContacts)
        assertEquals(R.id.inviteContactList, navController.currentDestination!!.id)
        assertEquals("Join me at the studio", navController.currentBackStackEntry!!.arguments!!.getString("sms_body_message"))
    }

    @Test
    fun theSettingsScreenNamesThePermissionAndItsAllowButtonOpensTheAppsSettings() {
        navController.navigate(R.id.displayReferAFriend, Bundle().apply { putParcelable("referral_offer", null) })
        navController.navigate(R.id.displayInviteContactsFragment, Bundle().apply { putString("sms_body_message", "Hi") })
        navController.navigate(R.id.action_inviteContactsFragment_to_inviteContactsSettingsFragment,
            Bundle().apply { putString("sms_body_message", "Hi") })
        val settings = show(InviteContactsSettingsFragment(ViewModelProviderFactory { InviteContactsViewModel() }))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Invite contacts: allow access to your contacts to invite your friends",
            settings.requireView().findViewById<TextView>(R.id.captionLabel).text.toString())

        settings.requireView().findViewById<Button>(R.id.cancelButton).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.action)
        assertEquals("package:" + app.packageName, opened.data.toString())
    }
}
