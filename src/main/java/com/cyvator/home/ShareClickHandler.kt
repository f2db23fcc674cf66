/*
 * Forwards the stats object and the string to HomeFragment.onShareClicked; a null or
 * non-HomeFragment receiver makes the cast throw.
 */
package com.cyvator.home

import performance.PerformanceStatsDto

internal class ShareClickHandler(private val receiver: Any?) : (PerformanceStatsDto, String) -> Unit {

  override fun invoke(p0: PerformanceStatsDto, p1: String) {
    (receiver as HomeFragment).onShareClicked(p0, p1)
  }
}
