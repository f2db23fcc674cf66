/*
 * Two onboarding pages, and only the title resource differs between them.
 */
package app.model3

import app.res.ResourceIds2

/**
 * The introductory onboarding screens.
 */

enum class OnboardingPage {

    INTRO,
    WELCOME;

    /**
     * Stored per constant, yet every page holds the same text ids.
     */
    val topText = ResourceIds2.onboardingTopText

    val bottomText = ResourceIds2.onboardingBottomText

    val titleRes: Int
        get() = when (this) {

            INTRO -> ResourceIds2.onboardingIntroTitle

            WELCOME -> ResourceIds2.onboardingWelcomeTitle

        }
}
