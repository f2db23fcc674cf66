package com.cyvator.home

import homemodel.ScoredItem

/**
 * Every element must be a ScoredItem, or ClassCastException is thrown. It uses
 * compareValues(a.score, b.score).
 */
class DescendingScoreComparator<T> : Comparator<T> {

  override fun compare(a: T, b: T): Int {
    return compareValues((a as ScoredItem).score, (b as ScoredItem).score)
  }
}
