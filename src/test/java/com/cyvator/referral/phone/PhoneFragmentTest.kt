package com.cyvator.referral.phone

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.phonelookup.PhoneLookupStep
import app.testing.AppTestRunner
import app.ui.binding.ButtonPanelBinding
import app.ui.binding.StatusBinding
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.core.referral.phone.PhoneParamsModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration

/**
 * The referral phone lookup as a new install reaches it (onboarding, the referral splash's link):
 * a referred friend enters their phone, gets the code (the backend stand-in prints the SMS), types
 * it wrong once and is told so and sent back for a new code, enters that, and the verified number
 * with the referral's name opens the registration form.
 */
@RunWith(AppTestRunner::class)
class PhoneFragmentTest {

    private lateinit var navHost: NavHostFragment

    private fun waitUntil(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 20_000
        looper.idleFor(Duration.ofMillis(100))
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            looper.idleFor(Duration.ofMillis(100))
        }
    }

    private fun waitFor(destination: Int) = waitUntil { navHost.navController.currentDestination?.id == destination }
        .also { assertEquals(destination, navHost.navController.currentDestination?.id) }

    private fun screen(): View = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun phoneScreen() = DataBindingUtil.getBinding<StatusBinding>(screen())!!

    private fun alert() = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun alertButton(id: Int) = alert().findViewById<Button>(id)

    /** The step of the phone screen showing, if one shows. */
    private fun step() = navHost.childFragmentManager.primaryNavigationFragment?.takeIf { it.view != null }?.arguments
        ?.getParcelable<PhoneParamsModel>("model")?.step

    /** Enters the phone on the lookup step and goes on to the code step that the sent code opens. */
    private fun requestCode() {
        phoneScreen().card.inputField.setText(PHONE)
        phoneScreen().actionButton.performClick()
        waitFor(R.id.alert_dialog)
        alertButton(R.id.btnSecondary).performClick()
        // The code step opens as a new phone screen.
        waitUntil { step() == PhoneLookupStep.VERIFY }
    }

    /** The last code the stand-in texted to the phone. */
    private fun lastCode() = Regex("SMS code for $PHONE: (\\d{6})").findAll(sms.toString()).last().groupValues[1]

    /** A new install: onboarding, then the referral splash, whose link opens the phone lookup. */
    private fun openPhoneLookup() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitFor(R.id.onboarding)
        screen().all().filterIsInstance<Button>().first().performClick()
        waitFor(R.id.referralSplash)
        DataBindingUtil.getBinding<ButtonPanelBinding>(screen())!!.messageText.performClick()
        waitFor(R.id.phone)
    }

    @Test
    fun aReferredFriendVerifiesTheirPhoneAndGoesOnToRegistration() {
        openPhoneLookup()
        requestCode()

        // A mistyped code: the alert says so, and its OK leads back to the phone number for a new code.
        val first = lastCode()
        phoneScreen().card.inputField.setText(if (first == "000000") "111111" else "000000")
        phoneScreen().actionButton.performClick()
        waitFor(R.id.alert_dialog)
        assertTrue(alert().all().filterIsInstance<TextView>().any { it.text.toString() == "The code is not valid" })
        alertButton(R.id.btnPrimary).performClick()
        waitUntil { step() == PhoneLookupStep.LOOKUP }
        requestCode()

        phoneScreen().card.inputField.setText(lastCode())
        phoneScreen().actionButton.performClick()
        waitFor(R.id.alert_dialog)
        alertButton(R.id.btnPrimary).performClick()
        waitFor(R.id.register)
        val args = navHost.navController.currentBackStackEntry!!.arguments!!
        assertEquals(PHONE, args.getString("user_phone"))
        assertEquals("Maya", args.getString("first_name"))
    }

    @Test
    fun skippingOnTheCodeStepOpensRegistrationWithoutAPhone() {
        openPhoneLookup()
        requestCode()
        phoneScreen().phoneView.performClick()
        waitFor(R.id.register)
        assertEquals(null, navHost.navController.currentBackStackEntry!!.arguments!!.getString("user_phone"))
        assertTrue(screen().isAttachedToWindow)
    }

    @Test
    fun aCodeCheckThatCannotReachTheServerSaysSo() {
        openPhoneLookup()
        requestCode()
        phoneScreen().card.inputField.setText(lastCode())
        BackendServer.stop()
        try {
            phoneScreen().actionButton.performClick()
            waitFor(R.id.alert_dialog)
        } finally {
            System.setProperty("cyvator.api.url", BackendServer.start(0))
        }
    }

    companion object {
        private const val PHONE = "5559870000"
        private val sms = ByteArrayOutputStream()
        private val console = System.out

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The stand-in "sends" the SMS code by printing it.
            System.setOut(PrintStream(object : java.io.OutputStream() {
                override fun write(b: Int) { sms.write(b); console.write(b) }
            }, true))
            System.setProperty("cyvator.api.url", BackendServer.start(0))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            BackendServer.stop()
            System.setOut(console)
            System.clearProperty("cyvator.api.url")
        }
    }
}
