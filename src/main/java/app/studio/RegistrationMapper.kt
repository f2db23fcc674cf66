/*
 * Turns registration form data into an API registration request. It adds the studio location's id
 * and name and normalizes the phone number.
 */
package app.studio

import android.telephony.PhoneNumberUtils
import com.cyvator.api.entities.request.UserRegistration
import com.cyvator.core.auth.RegistrationFormDto

fun RegistrationFormDto.toUserRegistration(locationId: String, locationName: String): UserRegistration {
    val normalizedPhoneNumber: String? = PhoneNumberUtils.normalizeNumber(phone)

    return UserRegistration(
        email = email,
        password = password,
        firstName = firstName,
        lastName = lastName,
        locationId = locationId,
        phone = normalizedPhoneNumber!!,
        mobileOfferFlow = mobileOfferFlow,
        marketingByTextMessage = marketingSMS,
        name = locationName
    )
}
