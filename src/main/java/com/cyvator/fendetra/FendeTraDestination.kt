package com.cyvator.fendetra

/**
 * Where the loyalty screen opens: one of its tabs, or a popup over it (handed on in the
 * navigation arguments, and kept by the tab screen until its view exists).
 */
enum class FendeTraDestination {
    POINTS_TAB,
    CLASS_POINTS_TAB,
    REWARDS_TAB,
    LEVEL_UP_POPUP,
    ABOUT_POPUP,
}
