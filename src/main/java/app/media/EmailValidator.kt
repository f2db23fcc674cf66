/*
 * Accepts text matching Android's email-address pattern, ignoring case, and rejects empty text.
 */
package app.media

import android.util.Patterns
import com.cyvator.R

class EmailValidator(errorMessage: ValidationMessage = ValidationMessage.Res(R.string.errorEmail)) :
    RegexValidator(errorMessage, Patterns.EMAIL_ADDRESS.pattern(), RegexOption.IGNORE_CASE)
