/*
 * Builds one summary page per rowing class, newest first, by summarizing copies of the response
 * with the newer classes removed. The response's getDistance() value is passed as primaryStat, and
 * brand stays null.
 */
package app.stats

import com.cyvator.api.entities.RowingClassStatsItem
import com.cyvator.api.entities.RowingPerformanceStatsResponse
import performance.PerformanceHistory
import performance.PerformanceStatsDto

fun RowingPerformanceStatsResponse.toRowingPages(useMiles: Boolean): PerformanceHistory {
    val list = arrayListOf<PerformanceStatsDto>()
    val historyInOrder = getClassStats()?.sortedWith { o1, o2 -> compareValues(o2.scheduleEntry.startsAt.millis, o1.scheduleEntry.startsAt.millis) }
    val classesToBeAdded = arrayListOf<RowingClassStatsItem>()
    historyInOrder?.onEach { timestampedClass ->
        val otherClasses = getClassStats()?.toMutableList()?.apply { removeAll(classesToBeAdded) }
        val classSummary = this@toRowingPages.copy(classStats = otherClasses).toClassSummary(useMiles, this@toRowingPages.getDistance())
        classesToBeAdded.add(timestampedClass)
        list.add(classSummary)
    }
    return PerformanceHistory(list)
}
