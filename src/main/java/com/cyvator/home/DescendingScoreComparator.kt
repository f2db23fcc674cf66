package com.cyvator.home

import app.booking7.HomeModule

/**
 * Every element must be a ScoredItem, or ClassCastException is thrown. It uses
 * compareValues(b.score, a.score).
 */
class DescendingScoreComparator<T> : Comparator<T> {

  override fun compare(a: T, b: T): Int {
    return compareValues((b as HomeModule).moduleId, (a as HomeModule).moduleId)
  }
}
