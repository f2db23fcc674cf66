package com.cyvator.fendetra

/**
 * Where a link into the class points screen lands: one of its tabs, or a popup over it.
 */
enum class FendeTraDestination {
    POINTS_TAB,
    CLASS_POINTS_TAB,
    REWARDS_TAB,
    LEVEL_UP_POPUP,
    ABOUT_POPUP
}
