/*
 * Accepts expiry dates made of a month 1–12, an optional slash and a two- or four-digit year, such
 * as "3/25" or "12/2025".
 */
package app.media

import com.cyvator.R

class ExpiryDateValidator(errorMessage: ValidationMessage = ValidationMessage.Res(R.string.errorExpiryDate)) :
    RegexValidator(errorMessage, EXPIRY_DATE_REGEX_PATTERN) {
    companion object {
        const val EXPIRY_DATE_REGEX_PATTERN = "^([1-9]|0[1-9]|1[0-2])\\/?([0-9]{4}|[0-9]{2})$"
    }
}
