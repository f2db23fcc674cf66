/*
 * Maps heart-rate stats into history pages and a zone-time map, and checks whether any class
 * exists.
 */
package app.stats

import app.performance.HeartRateAndAttendanceData as HeartRateAndAttendance
import com.cyvator.api.entities.HeartRateClassStats
import com.cyvator.api.entities.HeartRateStatsResponse
import performance.PerformanceHistory
import performance.PerformanceStatsDto
import studios.Brand

/**
 * True when classStats holds at least one entry, since maxByOrNull returns null only for an empty
 * list. A null list also gives false.
 */
fun HeartRateAndAttendance.hasBestZone(): Boolean {
    return heartRateStatsResponse.classStats?.maxByOrNull { it.scheduleEntry.startsAt.millis } != null
}

fun HeartRateStatsResponse.toHeartRatePages(useMiles: Boolean, primaryStat: Int, brand: Brand): PerformanceHistory {
    val list = arrayListOf<PerformanceStatsDto>()
    val historyInOrder = classStats?.sortedWith { o1, o2 ->
        compareValues(o2.scheduleEntry.startsAt.millis, o1.scheduleEntry.startsAt.millis)
    }
    val classesToBeAdded = arrayListOf<HeartRateClassStats>()
    // Pages like the cycling mapper but passes the brand on, so STRIDE gets its own card metrics.
    historyInOrder?.onEach { timestampedClass ->
        val otherClasses = classStats?.toMutableList()?.apply { removeAll(classesToBeAdded) }
        val classSummary = this@toHeartRatePages.copy(classStats = otherClasses).toClassSummary(useMiles, primaryStat, brand)
        classesToBeAdded.add(timestampedClass)
        list.add(classSummary)
    }
    return PerformanceHistory(list)
}

/**
 * Keys the latest class's zone times by 1-based position: times 120 and 300 become "1" to 120 and
 * "2" to 300. Gives null when classStats is null or empty, or zoneTimes is null.
 */
fun HeartRateStatsResponse.zoneValueMap(): Map<String, Int>? {
    return classStats
        ?.sortedWith { o1, o2 -> compareValues(o1.scheduleEntry.startsAt.millis, o2.scheduleEntry.startsAt.millis) }
        ?.lastOrNull()
        ?.zoneTimes
        ?.withIndex()
        ?.map { it.index.inc().toString() to it.value }
        ?.toMap()
}
