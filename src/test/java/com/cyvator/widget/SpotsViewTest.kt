/*
 * Exercises SpotsView directly from the inflated fragment_spot_selection layout, with no activity
 * or backend. The first test feeds one row of seats and a feature, checks how cells become views
 * tagged by seat id, how clicks reach onSeatSelectedAction until selection is disabled, and that
 * after an exact measure and layout the enclosing ZoomLayout's engine reports the map's width as
 * its content width. The second checks that setSelectedSeat marks the seat's view as selected.
 */
package com.cyvator.widget

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.cyvator.R
import com.cyvator.api.entities.Room
import com.cyvator.api.entities.RoomCell
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import views.FanView

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpotsViewTest {

    @Test
    fun spotSelectionMapPicksFreeSeatsAndHandsItsSizeToTheZoomEngine() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The bare Application carries no app theme; the wrapper supplies a MaterialComponents
        // theme for inflating the layout.
        val context = ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val root = LayoutInflater.from(context).inflate(R.layout.fragment_spot_selection, null)
        val zoom = root.findViewById<ZoomLayout>(R.id.zoomLayout)
        val spots = root.findViewById<SpotsView>(R.id.spotsView)
        val picked = mutableListOf<String>()
        spots.onSeatSelectedAction = { picked += it }
        // Cells are free s1, taken s2 (disabled below), a fan feature and free s3; with a spacer
        // at child 0 they sit at children 1 to 4, so the fan is child 3.
        spots.setRoom(
            Room("r1", "Studio A", 4, 1, listOf(listOf(
                RoomCell.Seat("s1", false, "A1"), RoomCell.Seat("s2", true, "A2"),
                RoomCell.Feature("fan"), RoomCell.Seat("s3", false, "A3")
            )), null)
        )
        // Each row is padded by a spacer at both ends.
        assertTrue((spots.getChildAt(0) as ViewGroup).getChildAt(3) is FanView)
        assertFalse(spots.findViewWithTag<View>("s2").isEnabled)
        spots.findViewWithTag<View>("s1").performClick()
        assertEquals(listOf("s1"), picked)
        assertTrue(spots.findViewWithTag<View>("s1").isSelected)
        // Once selection is off, clicking free seat s3 does not reach the callback, so picked
        // stays ["s1"].
        spots.setSelectionEnabled(false)
        spots.findViewWithTag<View>("s3").performClick()
        assertEquals(listOf("s1"), picked)

        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        assertTrue(spots.width > 0)
        // A delta of 0f demands exact equality between the view width and the zoom engine's
        // content width.
        assertEquals(spots.width.toFloat(), zoom.engine.contentWidth, 0f)
    }

    @Test
    fun theFavoriteSeatShowsSelectedWhenPreselected() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val spots = LayoutInflater.from(context).inflate(R.layout.fragment_spot_selection, null).findViewById<SpotsView>(R.id.spotsView)
        // "s2" goes both into Room's last argument and to setSelectedSeat; only the view's
        // selected state is checked.
        spots.setRoom(Room("r1", "Studio A", 2, 1, listOf(listOf(RoomCell.Seat("s1", false, "A1"), RoomCell.Seat("s2", false, "A2"))), "s2"))
        spots.setSelectedSeat("s2")
        assertTrue(spots.findViewWithTag<View>("s2").isSelected)
    }
}
