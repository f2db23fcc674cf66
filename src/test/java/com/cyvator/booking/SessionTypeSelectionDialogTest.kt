/*
 * Each button gets its own pass: a fresh sheet is shown on a bare AppCompatActivity and the
 * transaction is run at once. Then the main looper is drained, the button is clicked inside the
 * sheet's dialog window, and the looper and fragment transactions are drained again before the
 * check that no fragment remains. One listener records every callback in a shared list. That
 * list's final order can only be continue then dismiss if each click reached the listener exactly
 * once, in loop order.
 */
package com.cyvator.booking

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.fragments.DialogActions
import com.cyvator.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The session type sheet: its continue and dismiss buttons reach the listener it was shown with,
 * and either tap closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionTypeSelectionDialogTest {
    @Test
    fun eachButtonReachesTheListenerAndClosesTheSheet() {
        // buildActivity only creates the controller; no lifecycle step has run yet.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme goes onto the not-yet-created activity so it is already in force when setup()
        // runs onCreate and the views are built.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val calls = mutableListOf<String>()
        val listener = object : DialogActions {
            override fun onContinue() { calls += "continue" }
            override fun onDismiss() { calls += "dismiss" }
        }

        // The loop order fixes the order asserted at the end, so swapping these ids means swapping
        // the expected list.
        for (button in listOf(R.id.continueButton, R.id.dismissButton)) {
            SessionTypeSelectionDialog.show(listener, activity.supportFragmentManager)
            // This forces the commit started by show to complete now, so the fragments list read
            // below already holds the sheet.
            activity.supportFragmentManager.executePendingTransactions()
            // The binding hands the sheet's listener to the buttons when its pending bindings run.
            shadowOf(Looper.getMainLooper()).idle()
            // single() fails if the previous pass left its sheet behind or if this pass added
            // none.
            val sheet = activity.supportFragmentManager.fragments.single() as SessionTypeSelectionDialog
            // The button is looked up in the dialog's window, not the activity's layout, because
            // that is where the sheet's content lives.
            sheet.requireDialog().findViewById<android.view.View>(button).performClick()
            // Dismissal from the click may be posted; draining the looper and then the
            // transactions lets the removal finish before the check.
            shadowOf(Looper.getMainLooper()).idle()
            activity.supportFragmentManager.executePendingTransactions()
            assertNull(activity.supportFragmentManager.fragments.singleOrNull())
        }

        assertEquals(listOf("continue", "dismiss"), calls)
    }
}
