/*
 * Formats phone strings with libphonenumber, using the locale's country as the region for numbers
 * written without a leading plus.
 */
package app.booking6

import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

class PhoneFormatter {
    private val phoneUtil = PhoneNumberUtil.getInstance()

    /**
     * Any parse or format failure prints the stack trace and returns the input unchanged.
     */
    fun formatInternational(phone: String, locale: Locale = Locale.getDefault()): String = try {
        phoneUtil.format(phoneUtil.parse(phone, locale.country), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
    } catch (e: Exception) {
        e.printStackTrace()
        phone
    }

    fun formatNational(phoneNumber: String, locale: Locale = Locale.getDefault()): String = try {
        phoneUtil.format(phoneUtil.parse(phoneNumber, locale.country), PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
    } catch (e: Exception) {
        e.printStackTrace()
        phoneNumber
    }
}
