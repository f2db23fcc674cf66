/*
 * Builds one summary page per cycling class, newest first. Each pass summarizes a copy of the
 * response without the newer classes already paged, so the current class becomes the latest and is
 * compared with the previous class of its category. Null classStats gives an empty history.
 */
package app.stats

import com.cyvator.api.entities.CyclingClassStatsItem
import com.cyvator.api.entities.CyclingPerformanceStatsResponse
import performance.PerformanceHistory
import performance.PerformanceStatsDto

fun CyclingPerformanceStatsResponse.toCyclingPages(useMiles: Boolean, primaryStat: Int): PerformanceHistory {
    val list = arrayListOf<PerformanceStatsDto>()
    val historyInOrder = classStats?.sortedWith { o1, o2 ->
        compareValues(o2.scheduleEntry.startsAt.millis, o1.scheduleEntry.startsAt.millis)
    }
    val classesToBeAdded = arrayListOf<CyclingClassStatsItem>()
    historyInOrder?.onEach { timestampedClass ->
        val otherClasses = classStats?.toMutableList()?.apply { removeAll(classesToBeAdded) }
        val classSummary = this@toCyclingPages.copy(classStats = otherClasses).toClassSummary(useMiles, primaryStat)
        classesToBeAdded.add(timestampedClass)
        list.add(classSummary)
    }
    return PerformanceHistory(list)
}
