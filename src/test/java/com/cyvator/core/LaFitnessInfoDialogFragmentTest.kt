/*
 * Two checks are run. The static shouldHideLink is called on three argument sets, then a real
 * dialog is built with newInstance on a themed AppCompatActivity. The test never calls show
 * itself, and it reads requireView only after the looper is drained, so newInstance, which
 * receives the fragment manager, must be what adds the dialog. The link callback is set before
 * that drain and records the last pair passed to it. That pair and isAdded afterwards show that
 * one tap both hands on the values and closes the dialog.
 */
package com.cyvator.core

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cyvator.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The LA Fitness info dialog: it shows the studio's message, offers the partner link only when the
 * studio has both its text and its address, and a tap on the link hands both on and closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LaFitnessInfoDialogFragmentTest {

    @Test
    fun theLinkIsOfferedOnlyWhenComplete() {
        // A null first argument hides the link even when text and address are both given.
        assertTrue(LaFitnessInfoDialogFragment.shouldHideLink(null, "Portal", "https://portal.example"))
        // An empty address hides it even when the first argument is true.
        assertTrue(LaFitnessInfoDialogFragment.shouldHideLink(true, "Portal", ""))
        // Only true with a non-empty text and address leaves the link shown.
        assertFalse(LaFitnessInfoDialogFragment.shouldHideLink(true, "Portal", "https://portal.example"))

        // The theme is set before setup() so onCreate already runs with it.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }
            .setup().get()
        val dialog = LaFitnessInfoDialogFragment.newInstance("Members train at LA Fitness clubs", "Portal",
            "https://portal.example", activity.supportFragmentManager)
        var opened: Pair<String, String>? = null
        dialog.setOnLinkSelectedCallback { link, url -> opened = link to url }
        // The dialog's view is read next, so any posted work from adding it must run first.
        shadowOf(Looper.getMainLooper()).idle()

        val views = views(dialog.requireView())
        assertTrue(views.any { it is Button && it.text == "Members train at LA Fitness clubs" })
        // The link is told apart as the one clickable TextView that is not a Button; the message
        // itself sits on a Button.
        val link = views.filterIsInstance<TextView>().single { it !is Button && it.isClickable }
        assertEquals(View.VISIBLE, link.visibility)
        link.performClick()
        // Draining again lets the dismissal run before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Portal" to "https://portal.example", opened)
        assertFalse(dialog.isAdded)
    }

    /**
     * This flattens the tree depth-first with the view before its children, so the lookups above
     * search every nested view.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
