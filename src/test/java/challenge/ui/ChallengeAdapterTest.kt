/*
 * Puts ChallengeAdapter in a real RecyclerView, themed with a MaterialComponents theme. It forces
 * one synchronous pass of measure, layout and main-looper idle, so every row exists as a child
 * before any text is read. challenge() makes Challenge values that differ in type, name and opt-in
 * flag and share the same two milestones. The assertions walk each row's TextViews. The second
 * test drops the milestones and also draws the list, checking that the progress falls back to zero
 * totals.
 */
package challenge.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.testing.AppTestRunner
import app.ui.binding.ProfileHeaderBinding
import challenge.Challenge
import challenge.ChallengeMilestone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The challenge list: each challenge type gets its row (home card, brand row, user row), bound
 * through its data binding, and a tap on a brand row's join button reports that challenge and its
 * position.
 */
@RunWith(AppTestRunner::class)
class ChallengeAdapterTest {

    /**
     * Depth-first: a TextView gives its text, a ViewGroup gives its children's texts in order, and
     * any other view gives nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Every other field is fixed, so rows differ only by type, name, the "About name" text and
     * opt-in. With these values the progress reads 3 of 5, and 0 of 0 once the milestones are
     * emptied.
     */
    private fun challenge(type: String, name: String, optedIn: Boolean) = Challenge(
        type, name.length, name, "About $name", null, "2026-12-31T00:00:00Z", "classes", null, null, optedIn,
        true, false, 3, false, null, null,
        listOf(ChallengeMilestone("First", "Two classes", 2, 0, "Mug", null, null, 0),
            ChallengeMilestone("Second", "Five classes", 5, 0, "Towel", null, null, 0)),
        name, "", null, 0, 1, null, null)

    @Test
    fun eachChallengeTypeShowsItsRowAndTheJoinTapReportsItsPosition() {
        // The row layouts are inflated in this Material Components theme.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val joined = mutableListOf<Pair<String, Int>>()
        // Each join tap is recorded as the challenge's name and the position the adapter reports.
        val adapter = ChallengeAdapter(context, { c, position -> joined.add(c.name to position) })
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        adapter.setChallenges(listOf(
            challenge("home_brand", "Winter", optedIn = true),
            challenge("brand", "Spring", optedIn = false),
            challenge("user", "Summer", optedIn = true)))
        // An exact 1080 by 4000 measure and layout makes the list create views for all rows in one
        // pass; the childCount check below confirms that 4000 is tall enough for three.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Idling the main looper runs work posted during layout, so the rows' texts are set before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(3, list.childCount)
        // Children come in adapter order: home_brand, brand, user.
        val (home, brand, user) = (0 until 3).map { list.getChildAt(it) }
        // The home card's progress text carries a "Progress highlight format" prefix, while the
        // user row's has none.
        assertTrue(home.texts().toString(), home.texts().containsAll(listOf("Winter", "Progress highlight format Your progress: 3 of 5")))
        assertTrue(brand.texts().toString(), brand.texts().containsAll(listOf("Spring", "About Spring", "Common join")))
        assertTrue(user.texts().toString(), user.texts().containsAll(listOf("Summer", "Your progress: 3 of 5")))

        // The brand row's root carries a ProfileHeaderBinding, and its actionButton is the join
        // button.
        DataBindingUtil.getBinding<ProfileHeaderBinding>(brand)!!.actionButton.performClick()
        assertEquals(listOf("Spring" to 1), joined)
    }

    @Test
    fun joinedChallengesWithoutMilestonesShowNoProgress() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val adapter = ChallengeAdapter(context, { _, _ -> })
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // copy keeps every other field and only empties milestones, for all three types.
        adapter.setChallenges(listOf("home_brand" to "Winter", "brand" to "Spring", "user" to "Summer").map { (type, name) ->
            challenge(type, name, optedIn = true).copy(milestones = emptyList()) })
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        shadowOf(Looper.getMainLooper()).idle()
        // Drawing onto a bitmap also runs the rows' draw code with empty milestones.
        list.draw(Canvas(Bitmap.createBitmap(1080, 4000, Bitmap.Config.ARGB_8888)))

        assertEquals(3, list.childCount)
        // contains passes if at least one row shows 0 of 0.
        assertTrue(list.texts().toString(), list.texts().contains("Your progress: 0 of 0"))
    }
}
