package app.cache

import android.os.Looper
import app.testing.AppTestRunner
import app.viewmodel.SignedInMember
import com.cyvator.R
import com.cyvator.xpass.core.XpassLocationModel
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The xpass location of a signed-in member: their studio, and a lookup that finds no address. */
@RunWith(AppTestRunner::class)
class LocationManagerTest {

    @After
    fun stop() = SignedInMember.stop()

    @Test
    fun studioIsTheMembersFirstAndAFailedLookupFallsBackToTheDefaultLocation() {
        val member = SignedInMember.start()
        val manager = LocationManager(member.authService)
        val studio = member.authService.getCurrentSession()!!.locations.first()
        assertEquals(LatLng(studio.latitude, studio.longitude), manager.studioLatLng)

        val tempe = LatLng(33.4255, -111.94)
        manager.setLocation(XpassLocationModel("Tempe", "AZ", "85281", tempe))
        var reported: Pair<LatLng, String?>? = null
        // Robolectric's geocoder finds no address for any point.
        val lookup = MainScope().launch { manager.geolocateFromLocation(tempe, member.context) { at, error -> reported = at to error } }
        // The lookup ends on the main thread, which runs its posted work only when idled here.
        while (!lookup.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        val fallback = XpassLocationModel.sample().location
        assertEquals(fallback to member.context.getString(R.string.address_location_found_error), reported)
        assertEquals(fallback, manager.getLocation().location)
        assertTrue(manager.getVisibleRegion().latLngBounds.contains(fallback))
    }
}
