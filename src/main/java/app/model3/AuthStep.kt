package app.model3

import app.auth.VerificationChannel
import app.res.ResourceIds2

/**
 * Authentication flow and UI element requirement and specifications.
 *
 * Each step determines the required user input flow and associated UI elements
 * during the authentication process.
 */

enum class AuthStep {

    /** Registration with email */
    REGISTER,

    /** Forgot password flow */
    FORGOT,

    /** Email lookup */
    LOOKUP,

    /** Code verification step */
    VERIFY;

    /**
     * This companion is empty; it exists so extensions can hang off AuthStep.
     */
    companion object

    /**
     * Verification method needed at this step in the authentication flow.
     *
     * @return Required VerificationChannel (EMAIL or CODE)
     */

    val channel: VerificationChannel
        get() = when (this) {

            // Every step except VERIFY collects an email, and VERIFY collects a code.
            REGISTER,

            FORGOT,

            LOOKUP -> VerificationChannel.EMAIL

            VERIFY -> VerificationChannel.CODE

        }

    /**
     * Checks if current step requires email input.
     *
     * @return true for email input steps, false for verification code entry
     */

    val isEmailStep: Boolean
        get() = when (this) {

            // This must stay in line with channel: a step is an email step exactly when its
            // channel is EMAIL.
            REGISTER,

            FORGOT,

            LOOKUP -> true

            VERIFY -> false

        }

    /**
     * String resources for hint text input fields.
     *
     * @return String resource ID
     */

    val hintRes: Int
        get() = when (this) {

            // Every step other than VERIFY uses the email hint.
            VERIFY -> ResourceIds2.authCodeHint

            else -> ResourceIds2.authEmailHint

        }

    /**
     * String resources for step-specific titles.
     *
     * @return String resource ID for the screen title
     */

    val titleRes: Int
        get() = when (this) {

            // Each step has its own title, button, subtitle and footer, so a new step needs an
            // entry in all four whens.
            REGISTER -> ResourceIds2.authRegisterTitle

            FORGOT -> ResourceIds2.authForgotTitle

            LOOKUP -> ResourceIds2.authLookupTitle

            VERIFY -> ResourceIds2.authVerifyTitle

        }

    /**
     * String resources for action button labels.
     *
     * @return String resource ID for submit/verify button text
     */

    val buttonRes: Int
        get() = when (this) {

            REGISTER -> ResourceIds2.authRegisterButton

            FORGOT -> ResourceIds2.authForgotButton

            LOOKUP -> ResourceIds2.authLookupButton

            VERIFY -> ResourceIds2.authVerifyButton

        }

    /**
     * String resources for step-specific subtitles.
     *
     * @return String resource ID for descriptive subtitle text
     */

    val subtitleRes: Int
        get() = when (this) {

            REGISTER -> ResourceIds2.authRegisterSubtitle

            FORGOT -> ResourceIds2.authForgotSubtitle

            LOOKUP -> ResourceIds2.authLookupSubtitle

            VERIFY -> ResourceIds2.authVerifySubtitle

        }

    /**
     * String resources for footer text.
     *
     * @return String resource ID for footer text
     */

    val footerRes: Int
        get() = when (this) {

            REGISTER -> ResourceIds2.authRegisterFooter

            FORGOT -> ResourceIds2.authForgotFooter

            LOOKUP -> ResourceIds2.authLookupFooter

            VERIFY -> ResourceIds2.authVerifyFooter

        }

}
