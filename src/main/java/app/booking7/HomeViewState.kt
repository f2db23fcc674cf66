/*
 * Immutable snapshot of the home screen: the module list plus display flags, an optional user name
 * and an optional current studio. Every field except modules has a default, and updates are made
 * by copying.
 */
package app.booking7

import com.cyvator.api.entities.Studio

data class HomeViewState(
    val modules: List<HomeModule>,
    val isGuestMode: Boolean = false,
    val isMobileReferralEnabled: Boolean = false,
    val isOpeningSoon: Boolean = false,
    val userName: String? = null,
    val isBitmapGenerationInProgress: Boolean = false,
    val showPrivateTrainingCard: Boolean = false,
    val isShowFullAddress: Boolean = false,
    val hasVideoPromo: Boolean = false,
    val currentStudio: Studio? = null,
    val isGetStartedDismissed: Boolean = false
    )
