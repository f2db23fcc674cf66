package com.cyvator.referral.phone

import android.os.Looper
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.phonelookup.PhoneLookupStep
import app.testing.AppTestRunner
import app.ui.binding.StatusBinding
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.core.referral.phone.PhoneParamsModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import xpass.alert.NavigationDirections
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration

/**
 * The referral phone lookup: a referred friend enters their phone, gets the code (the backend
 * stand-in prints the SMS), enters it, and the verified number with the referral's name opens the
 * details form of the referral sign-up.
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

    private fun phoneScreen() = DataBindingUtil.getBinding<StatusBinding>(navHost.childFragmentManager.primaryNavigationFragment!!.requireView())!!

    private fun alertButton(id: Int) = navHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<Button>(id)

    @Test
    fun aReferredFriendVerifiesTheirPhoneAndGoesOnToTheirDetails() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        navHost.navController.navigate(NavigationDirections.displayPhone(PhoneParamsModel(PhoneLookupStep.LOOKUP, ""), true))
        waitFor(R.id.phone)

        phoneScreen().card.inputField.setText(PHONE)
        phoneScreen().actionButton.performClick()
        waitFor(R.id.alert_dialog)
        alertButton(R.id.btnSecondary).performClick()
        // The code step opens as a new phone screen.
        waitUntil {
            navHost.childFragmentManager.primaryNavigationFragment?.takeIf { it.view != null }?.arguments
                ?.getParcelable<PhoneParamsModel>("model")?.step == PhoneLookupStep.VERIFY
        }

        val code = Regex("SMS code for $PHONE: (\\d{6})").find(sms.toString())!!.groupValues[1]
        phoneScreen().card.inputField.setText(code)
        phoneScreen().actionButton.performClick()
        waitFor(R.id.alert_dialog)
        alertButton(R.id.btnPrimary).performClick()
        waitFor(R.id.yourDetails)
        val args = navHost.navController.currentBackStackEntry!!.arguments!!
        assertEquals(PHONE, args.getString("user_phone"))
        assertEquals("Maya", args.getString("first_name"))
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
