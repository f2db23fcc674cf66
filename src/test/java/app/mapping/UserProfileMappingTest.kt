/*
 * Checks that the mapping between UserProfileEntity and the profile model converts weight and
 * height when metricUnits is true, restores them when writing back, and otherwise copies them as
 * they are, null included.
 */
package app.mapping

import org.junit.Assert.assertEquals
import org.junit.Test

class UserProfileMappingTest {

    private fun entity(weight: Int?, height: Int?) = UserProfileEntity(
        email = "ann@example.com", firstName = "Ann", lastName = "Lee", address = null,
        address2 = null, city = null, state = null, zip = null, phoneMain = null, phoneHome = null,
        phoneWork = null, countryCode = null, timezone = null, weight = weight, height = height,
        birthDate = null, gender = null, emergencyName = null, emergencyPhone = null,
        needShoes = null, shoeSize = null, screenName = null, hideMetrics = true,
        isBookedOffWaitlistNotificationEnabled = true, healthCheckWaiverAcceptDate = null,
        healthCheckWaiverError = null, barcode = null, barcodeUrl = null, fendeTraOptedIn = false
    )

    @Test
    fun metricUnitsConvertBothWaysAndOtherwisePassUnchanged() {
        // The numbers fit kilograms to pounds (70 × 2.2046 ≈ 154.3) and centimetres to inches (180
        // ÷ 2.54 ≈ 70.9), each rounded to a whole number; the way back must round to 70 and 180
        // again.
        val profile = entity(weight = 70, height = 180).toUserProfile(metricUnits = true)
        assertEquals(154, profile.weight)
        assertEquals(71, profile.height)
        val stored = profile.toUserProfileEntity("ann@example.com", metricUnits = true)
        assertEquals(70, stored.weight)
        assertEquals(180, stored.height)
        assertEquals(true, stored.hideMetrics)

        val plain = entity(weight = 70, height = null).toUserProfile(metricUnits = false)
        assertEquals(70, plain.weight)
        assertEquals(null, plain.height)
    }
}
