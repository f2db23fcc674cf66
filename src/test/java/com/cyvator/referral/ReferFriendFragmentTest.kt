package com.cyvator.referral

import android.Manifest.permission.READ_CONTACTS
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.testing.AppTestRunner
import app.ui.binding.FooterBinding
import app.ui.binding.SimpleRowBinding
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.core.CyvatorApplication
import com.cyvator.rating.ClassRatingFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * Refer a friend from the account tab's Referral row: the offer's texts on the screen, its invite
 * asks for the contacts permission. Refused at first, the settings screen sends the member to the
 * app's settings; allowed there, the app comes back to the device's contacts, and a contact's
 * invite opens a text message with the offer's SMS text. The next invite finds the permission
 * granted at once.
 */
@RunWith(AppTestRunner::class)
class ReferFriendFragmentTest {

    /** The device's address book: the contacts provider, filled here. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            MatrixCursor(arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER)).apply {
                addRow(arrayOf("Ann Marie Lee", "(212) 555-0100"))
                addRow(arrayOf("Bob Stone", "(212) 555-0177"))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var navHost: NavHostFragment

    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun screen(): View = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun findText(text: String) = screen().all().filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue(navHost.navController.currentDestination.toString() + " " +
            runCatching { screen().all().filterIsInstance<TextView>().map { it.text } }.getOrNull(), done())
    }

    private fun waitFor(destination: Int) = waitUntil {
        navHost.childFragmentManager.executePendingTransactions()
        navHost.navController.currentDestination?.id == destination && navHost.childFragmentManager.primaryNavigationFragment?.view != null
    }

    /** The home asks for a review of the member's last class over itself; the member closes it. */
    private fun closeTheReview() {
        waitUntil { navHost.childFragmentManager.fragments.any { it is ClassRatingFragment && it.dialog?.isShowing == true } }
        navHost.childFragmentManager.fragments.filterIsInstance<ClassRatingFragment>().single().requireDialog().cancel()
        waitFor(R.id.my_stats)
    }

    /** Taps the row showing the text, scrolling the screen's list down until it shows. */
    private fun tap(text: String) {
        waitUntil { findText(text) != null || screen().all().filterIsInstance<RecyclerView>().onEach { it.scrollBy(0, 300) }.isEmpty() }
        generateSequence(findText(text) as View) { it.parent as? View }
            .firstNotNullOf { row -> row.all().firstOrNull { it.hasOnClickListeners() } }.performClick()
    }

    private var answered: Any? = null

    /** Answers the contacts permission request that the screen made. */
    private fun answerPermission(granted: Boolean) {
        val activity = controller.get()
        waitUntil { shadowOf(activity).lastRequestedPermission.let { it != null && it !== answered } }
        val request = shadowOf(activity).lastRequestedPermission
        answered = request
        assertEquals(listOf(READ_CONTACTS), request.requestedPermissions.toList())
        if (granted) shadowOf(app).grantPermissions(READ_CONTACTS)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED))
    }

    /** Taps the invite of the contact's row in the list, and returns the text message it opens. */
    private fun invite(contact: String): Intent {
        waitUntil { findText(contact) != null }
        val row = generateSequence(findText(contact) as View) { it.parent as? View }.first { it.parent is RecyclerView }
        row.all().last { it.hasOnClickListeners() }.performClick()
        waitUntil { shadowOf(controller.get()).peekNextStartedActivity()?.action == Intent.ACTION_SENDTO }
        return shadowOf(controller.get()).nextStartedActivity
    }

    @Test
    fun aMemberInvitesTheirContactsFromTheReferralRow() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        Robolectric.buildContentProvider(Contacts::class.java).create(ProviderInfo().apply { authority = ContactsContract.AUTHORITY })
        // A member who has seen the onboarding: the app opens on home. (The account tab lists its rows
        // at a studio not yet on the member platform, as Riverside is.)
        val graph = CyvatorApplication.requireInstance().appComponent
        graph.authService().login(LoginRequest("102", "Cyvator Cycle Riverside", "member@example.com", "Passw0rd!")).blockingGet()
        graph.profileRepository().setSmsOptIn(true)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        navHost = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        closeTheReview()
        controller.get().findViewById<View>(R.id.accountDetail).performClick()
        waitFor(R.id.accountDetail)

        tap("Referral")
        waitFor(R.id.referFriend)
        val offer = DataBindingUtil.getBinding<FooterBinding>(screen())!!
        waitUntil { offer.secondaryText.text.toString() == "Both of you get a free class." }
        assertEquals("Invite a friend", offer.primaryText.text.toString())
        offer.actionButton.performClick()
        waitFor(R.id.inviteContacts)

        // Refused at first: the settings screen names the permission and opens the app's settings.
        DataBindingUtil.getBinding<SimpleRowBinding>(screen())!!.actionButton.performClick()
        answerPermission(granted = false)
        waitFor(R.id.inviteContactsSettings)
        waitUntil { screen().findViewById<TextView>(R.id.captionLabel)?.text?.isNotEmpty() == true }
        assertEquals("Invite contacts: allow access to your contacts to invite your friends",
            screen().findViewById<TextView>(R.id.captionLabel).text.toString())
        screen().findViewById<View>(R.id.cancelButton).performClick()
        waitUntil { shadowOf(controller.get()).peekNextStartedActivity() != null }
        val opened = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS to "package:" + app.packageName, opened.action to opened.data.toString())
        // The member allows it there and comes back to the app.
        controller.pause().stop()
        shadowOf(app).grantPermissions(READ_CONTACTS)
        controller.restart().resume().visible()
        waitFor(R.id.inviteContactList)
        waitUntil { findText("Bob Stone") != null }
        assertTrue(findText("Ann Marie Lee") != null)

        val sms = invite("Bob Stone")
        assertEquals("smsto:+1 212-555-0177" to "Ride with me at Cyvator Cycle!", sms.data.toString() to sms.getStringExtra("sms_body"))

        // Back on the offer, the next invite finds the permission granted at once.
        screen().findViewById<View>(R.id.backButton).performClick()
        waitFor(R.id.inviteContacts)
        screen().findViewById<View>(R.id.backButton).performClick()
        waitFor(R.id.referFriend)
        screen().all().filterIsInstance<Button>().single().performClick()
        waitFor(R.id.inviteContacts)
        screen().all().filterIsInstance<Button>().single().performClick()
        waitFor(R.id.inviteContactList)
        val second = invite("Ann Marie Lee")
        assertEquals("smsto:+1 212-555-0100", second.data.toString())
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            System.setProperty("cyvator.api.url", BackendServer.start(0))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            BackendServer.stop()
            System.clearProperty("cyvator.api.url")
        }
    }
}
