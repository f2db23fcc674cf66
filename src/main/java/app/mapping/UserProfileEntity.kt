/*
 * Holds a user's profile as stored locally, with email, hideMetrics and the waitlist flag
 * non-null. UserProfileMapping builds it from a UserProfile and turns it back into one, and
 * UserProfileDtoMapping derives a UserProfileDto from it.
 */
package app.mapping

import com.cyvator.api.entities.Gender
import org.joda.time.LocalDate

/**
 * lastUpdate defaults to the construction time in milliseconds, and the mappings never pass it, so
 * each entity they build carries a fresh timestamp.
 */
data class UserProfileEntity(
    val email: String,
    val firstName: String,
    val lastName: String,
    val address: String?,
    val address2: String?,
    val city: String?,
    val state: String?,
    val zip: String?,
    val phoneMain: String?,
    val phoneHome: String?,
    val phoneWork: String?,
    val countryCode: String?,
    val timezone: String?,
    val weight: Int?,
    val height: Int?,
    val birthDate: LocalDate?,
    val gender: Gender?,
    val emergencyName: String?,
    val emergencyPhone: String?,
    val needShoes: Boolean?,
    val shoeSize: String?,
    val screenName: String?,
    val hideMetrics: Boolean,
    val isBookedOffWaitlistNotificationEnabled: Boolean,
    val lastUpdate: Long = System.currentTimeMillis(),
    var healthCheckWaiverAcceptDate: String?,
    var healthCheckWaiverError: Boolean?,
    var barcode: String?,
    var barcodeUrl: String?,
    var fendeTraOptedIn : Boolean
)
