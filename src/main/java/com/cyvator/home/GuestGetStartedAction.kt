/*
 * Calls HomeFragment.onGuestGetStartedClicked; a null or non-HomeFragment receiver makes the cast
 * throw.
 */
package com.cyvator.home

internal class GuestGetStartedAction(private val receiver: Any?) : () -> Unit {

  override fun invoke() {
    (receiver as HomeFragment).onGuestGetStartedClicked()
  }
}
