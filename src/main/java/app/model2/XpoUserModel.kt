/*
 * An immutable record of a user's profile, contact, body, emergency and preference data, plus
 * membership state, studios and favorites, kept together with the access token and its expiry for
 * one brand.
 */
package app.model2

import com.cyvator.api.entities.ClassCategorySummary
import com.cyvator.api.entities.InstructorSummary
import com.cyvator.api.entities.Studio
import java.util.Date

/**
 * Only email, accessToken, accessTokenExpiresAt and brandId have no default, so callers must
 * supply those four and may name just the other known fields. Weight, height and attendanceCount
 * default to 0 though nullable, isFrozen to false, and both favorite lists to empty lists, not
 * null. Data-class equality and copy cover every field, the token and lists included.
 */
data class XpoUserModel(
    val firstName: String? = null,
    val lastName: String? = null,
    val address: String? = null,
    val address2: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zip: String? = null,
    val phoneMain: String? = null,
    val phoneHome: String? = null,
    val phoneWork: String? = null,
    val countryCode: String? = null,
    val timezone: String? = null,
    val weight: Int? = 0,
    val height: Int? = 0,
    val birthDate: Date? = null,
    val gender: Gender2? = null,
    val emergencyName: String? = null,
    val emergencyPhone: String? = null,
    val needShoes: Boolean? = null,
    val shoeSize: String? = null,
    val screenName: String? = null,
    val hideMetrics: Boolean? = null,
    val isBookedOffWaitlistNotificationEnabled: Boolean? = null,
    val healthCheckWaiverAcceptDate: String? = null,
    val healthCheckWaiverError: Boolean? = null,
    val barcode: String? = null,
    val barcodeUrl: String? = null,
    val email: String,
    val accessToken: String,
    val accessTokenExpiresAt: Long,
    val brandId: String,
    val attendanceCount: Int? = 0,
    val isFrozen: Boolean = false,
    val memberType: MemberType2? = null,
    val locations: List<Studio>? = null,
    val favoriteInstructors: List<InstructorSummary> = emptyList(),
    val favoriteClassCategories: List<ClassCategorySummary> = emptyList(),
    val clubreadyId: String? = null
)
