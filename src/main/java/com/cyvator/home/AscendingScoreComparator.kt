/*
 * Orders HomeModule elements by ascending moduleId; any other element type throws
 * ClassCastException.
 */
package com.cyvator.home

import app.booking7.HomeModule

class AscendingScoreComparator<T> : Comparator<T> {

  override fun compare(a: T, b: T): Int {
    return compareValues((a as HomeModule).moduleId, (b as HomeModule).moduleId)
  }
}
