/*
 * Screen events; ScreenChange carries the isNotOverlayable flag.
 */
package com.cyvator.core

sealed class ScreenEvent {
	data class ScreenChange(val isNotOverlayable: Boolean): ScreenEvent()
}
