/*
 * Immutable screen flags; all start false except areScheduleTabsShown, which starts true.
 */
package com.cyvator.core

data class ViewState(
	val showNetworkUnavailable: Boolean = false,
	val showWebViewUnavailable: Boolean = false,
	val isGuestMode: Boolean = false,
	val areScheduleTabsShown: Boolean = true,
)
