/*
 * Checks that the packages screen's argument parser reads back a params object and an int after
 * the Bundle holding them round-trips through a Parcel, and that an empty Bundle gives null params
 * and zero.
 */
package app.purchase

import android.app.Application
import android.os.Bundle
import android.os.Parcel
import com.cyvator.core.purchase.entities.PackagesScreenParams
import com.cyvator.purchase.PackagesFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The packages screen reads the params it was opened with, after they crossed a parcel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PackagesFragmentArgsTest {
    @Test
    fun paramsSurviveTheParcelAndMissingKeysFallBackToDefaults() {
        val params = PackagesScreenParams(studio = null, scheduleEntryId = "e7", durationId = null, waitlist = true)
        val sent = Bundle().apply {
            putParcelable("packages_params", params)
            putInt("onAfterBookingAction", 2)
        }
        val parcel = Parcel.obtain()
        sent.writeToParcel(parcel, 0)
        // Reading has to start from offset zero, where writing began. Because the Bundle is
        // flattened and rebuilt, the assertion compares a recreated params object with the one
        // that was put in.
        parcel.setDataPosition(0)
        val received = Bundle.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(PackagesFragmentArgs(params, 2), PackagesFragmentArgs.fromBundle(received))
        assertEquals(PackagesFragmentArgs(null, 0), PackagesFragmentArgs.fromBundle(Bundle()))
    }
}
