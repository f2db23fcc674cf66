/*
 * Suspends for one second, then on the main dispatcher smooth-scrolls the fragment's list to the
 * position given by maxPromoCount.
 */
package com.cyvator.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class ScrollToPromoCardsCoroutine(
  private val fragment: HomeFragment
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    delay(1000L)
    withContext(Dispatchers.Main) {
      fragment.binding.list.smoothScrollToPosition(fragment.maxPromoCount)
    }
  }
}
