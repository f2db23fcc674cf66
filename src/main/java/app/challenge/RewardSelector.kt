/*
 * Extensions on a Challenge that pass one milestone to block, chosen by comparing each milestone's
 * goal with attendanceCount. When no milestone matches, block is not called.
 */
package app.challenge

import challenge.Challenge as Challenge2
import challenge.ChallengeMilestone as ChallengeMilestone2

/**
 * Keeps list order. With goals 5, 10, 20 and attendanceCount 12, the matches are 5 and 10, so 10
 * is chosen.
 */
fun Challenge2.selectLastNotAfter(block: (ChallengeMilestone2) -> Unit) {
    milestones.lastOrNull { it.goal <= attendanceCount }?.let { block(it) }
}

/**
 * Sorts by goal first, so the lowest goal above the count wins. With 5, 10, 20 and attendance 12,
 * this is 20.
 */
fun Challenge2.selectFirstAfter(block: (ChallengeMilestone2) -> Unit) {
    milestones.sortedWith(Comparator { o1, o2 ->
        compareValues(o1.goal, o2.goal)
    }).firstOrNull { it.goal > attendanceCount }?.let { block(it) }
}
