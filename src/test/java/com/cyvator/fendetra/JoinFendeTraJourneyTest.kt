/*
 * Robolectric tests of joining the loyalty programme and of its dialog when the activity is
 * recreated. Like the other journey tests, it marks the network online, signs in against a
 * BackendServer on a free port and opens MainActivity with a deep link. It also tees standard
 * output into a buffer, because the server prints the email code there and the test reads it back
 * with a regex. Each wait goes through waitUntil, which asserts, so a step that never happens
 * fails with the nav host's fragments as its message.
 */
package com.cyvator.fendetra

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.membership.FendeTraDialog
import app.membership.FendeTraDialogHandler
import app.membership.JoinSuccessDialogContent
import app.testing.AppTestRunner
import app.ui.binding.ScrollPanelBinding
import app.ui.binding.StatusActionBinding
import backend.BackendServer
import com.cyvator.MainActivity
import com.cyvator.R
import com.cyvator.api.entities.request.LoginRequest
import com.cyvator.core.CyvatorApplication
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import org.junit.AfterClass
import org.junit.Assert.assertFalse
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
 * A member who has not joined the loyalty programme opens it from a push message's link in the main
 * activity: the class points tab asks them to join, the join opens the email check, where the code
 * the stand-in mails them (a mistyped one first) verifies their email, and on the birthday sheet
 * they agree, pick a birthday in the date picker and join, which the programme's dialog greets.
 */
@RunWith(AppTestRunner::class)
class JoinFendeTraJourneyTest {

    /**
     * Set in the first test before any wait; waitUntil reads it for its failure message, so
     * calling waitUntil before it is set throws.
     */
    private lateinit var navHost: NavHostFragment

    /** The view and the views under it, level by level. */
    private fun View.descendants(): List<View> = generateSequence(listOf(this)) { level ->
        level.filterIsInstance<ViewGroup>().flatMap { group -> (0 until group.childCount).map(group::getChildAt) }.ifEmpty { null }
    }.flatten().toList()

    /**
     * Depth-first like descendants, but it collects only the texts of TextViews.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun waitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) {
            // Each round advances the looper 50 ms and sleeps 20 ms, so both delayed posts and
            // background work move on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // Checks once more after the loop, so a timeout fails here and not at some later step.
        assertTrue(navHost.childFragmentManager.fragments.toString(), check())
    }

    /**
     * Looks in the nav host's fragments by default; passing another supplier searches a child
     * fragment manager instead.
     */
    private fun <T : Fragment> shown(type: Class<T>, fragments: () -> List<Fragment> = { navHost.childFragmentManager.fragments }): T {
        // Only the last fragment of the type in the list is waited on and returned.
        waitUntil { fragments().filterIsInstance(type).lastOrNull()?.view != null }
        return fragments().filterIsInstance(type).last()
    }

    /** Taps a control, as a member can only when it is enabled. */
    private fun click(view: View) {
        // Lets posted state changes, such as a button being enabled after input, land before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(view.isEnabled)
        view.performClick()
    }

    @Test
    fun aMemberVerifiesTheirEmailAndJoinsWithTheirBirthday() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val graph = CyvatorApplication.requireInstance().appComponent
        graph.authService().login(LoginRequest("101", "Cyvator Cycle Downtown", "sam@example.com", "Rower#2024")).blockingGet()
        graph.profileRepository().setSmsOptIn(true)
        // The member starts without a programme session, and joining must create one.
        assertFalse(graph.profileRepository().hasActiveSession())
        val link = Intent(app, MainActivity::class.java).putExtra("deep_link", "fendetra/home")
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val loyalty = shown(FendeTraFragment::class.java)
        // The join prompt is nested in the loyalty screen's own child fragments, not in the nav
        // host.
        val prompt = shown(JoinFendeTraFragment::class.java) { loyalty.childFragmentManager.fragments }
        click(DataBindingUtil.getBinding<ScrollPanelBinding>(prompt.requireView())!!.actionButton)

        val verify = shown(JoinFendeTraVerifyEmailFragment::class.java)
        waitUntil { verify.requireView().texts().any { "sam@example.com" in it } }
        val sheet = DataBindingUtil.getBinding<StatusActionBinding>(verify.requireView())!!
        // The sheet's two buttons: send the code, then submit it.
        val (send, submit) = verify.requireView().descendants().filterIsInstance<Button>()
        click(send)
        // The code is the six digits after a fixed prefix that names the member's email in the
        // printed output.
        waitUntil { Regex("email code for sam@example.com: (\\d{6})").containsMatchIn(mail.toString()) }
        // The last match is used, since the buffer keeps everything printed while the class runs
        // and may hold earlier codes.
        val code = Regex("email code for sam@example.com: (\\d{6})").findAll(mail.toString()).last().groupValues[1]

        // A mistyped code: the sheet says so, and the member stays to type it again.
        sheet.inputField.setText(if (code == "000000") "111111" else "000000")
        // The mistyped code is chosen so it always differs from the real one.
        click(submit)
        // The error is searched from the window's root view, not only from the fragment's view.
        waitUntil { verify.requireView().rootView.texts().contains("The code is not valid") }
        sheet.inputField.setText(code)
        click(submit)

        val birthday = shown(JoinFendeTraBirthdayFragment::class.java)
        // Runs posted work so the form is laid out before its views are collected.
        shadowOf(Looper.getMainLooper()).idle()
        val form = birthday.requireView().descendants()
        form.filterIsInstance<CheckBox>().single().performClick() // I agree
        form.filterIsInstance<TextInputEditText>().first().performClick() // the birthday's month opens the date picker
        // Runs the picker's pending add now, so findFragmentByTag finds it on the next lines.
        birthday.parentFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = birthday.parentFragmentManager.findFragmentByTag("Datepicker") as MaterialDatePicker<*>
        // Confirms the picker's default selection.
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // CheckBox is itself a Button, so it is filtered out to leave the one join button.
        form.filterIsInstance<Button>().single { it !is CheckBox }.performClick() // join

        // The join has gone through once the profile reports an active session.
        waitUntil { graph.profileRepository().hasActiveSession() }
        shown(FendeTraDialog::class.java)
    }

    @Test
    fun theProgrammesDialogOpenWhenTheActivityIsRecreatedClosesInsteadOfCrashing() {
        // A fresh activity without the deep link; this test needs no call to the backend.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // The handler ignores every callback, since only the dialog's presence is checked.
        FendeTraDialog.createAndShow(JoinSuccessDialogContent(activity), object : FendeTraDialogHandler {
            override fun onDialogAction(type: FendeTraDialog.DialogType) = Unit
            override fun onConfirm() = Unit
        }, activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is FendeTraDialog })
        // recreate destroys the activity and builds a new one from its saved state, which restores
        // the fragments that were added.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // The new activity's manager must hold no FendeTraDialog after recreation.
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is FendeTraDialog })
    }

    companion object {
        /**
         * Shared by both tests and never cleared, so it keeps everything printed while the class
         * runs.
         */
        private val mail = ByteArrayOutputStream()
        /**
         * The original standard output, kept to echo output and to be restored afterwards.
         */
        private val console = System.out

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The stand-in "mails" the email code by printing it.
            System.setOut(PrintStream(object : java.io.OutputStream() {
                // Each byte goes to both the buffer and the console, so the log still shows
                // output; the second PrintStream argument turns on auto-flush.
                override fun write(b: Int) { mail.write(b); console.write(b) }
            }, true))
            System.setProperty("cyvator.api.url", BackendServer.start(0))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            BackendServer.stop()
            // Puts back the original standard output.
            System.setOut(console)
            System.clearProperty("cyvator.api.url")
        }
    }
}
