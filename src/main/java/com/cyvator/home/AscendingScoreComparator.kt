package com.cyvator.home

import homemodel.ScoredItem

/**
 * Every element must be a ScoredItem, or ClassCastException is thrown. Lower scores sort first.
 */
class AscendingScoreComparator<T> : Comparator<T> {

  override fun compare(a: T, b: T): Int {
    return compareValues((a as ScoredItem).score, (b as ScoredItem).score)
  }
}
