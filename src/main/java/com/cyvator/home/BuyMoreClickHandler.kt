/*
 * Forwards the Int to HomeFragment.onBuyMoreClicked; any other receiver makes the cast throw.
 */
package com.cyvator.home

internal class BuyMoreClickHandler(private val receiver: Any?) : (Int) -> Unit {

  override fun invoke(p0: Int) {
    (receiver as HomeFragment).onBuyMoreClicked(p0)
  }
}
