/*
 * Turns schedule providers and booking responses into the performance DTOs behind stat cards,
 * class summaries, history pages and charts. getMetricList and getMetricColumns pick the metrics
 * from the provider's concrete response type and brand. buildCards and toClassSummary read their
 * cards from the list, and toDaySections reads chart columns from the columns. buildCards takes
 * the best class per metric through firstInCategory, while toClassSummary compares the latest
 * class with the previous one of its category.
 */
package app.stats

import app.booking7.DistanceUnit
import app.booking7.Metric
import app.booking7.PaceType
import app.extensions3.toMetricType
import app.performance.BookingsResponse
import com.cyvator.api.entities.CyclingPerformanceStatsResponse
import com.cyvator.api.entities.HeartRateStatsResponse
import com.cyvator.api.entities.RowingPerformanceStatsResponse
import fitness.model.ScheduleProvider
import fitness.model.ScheduleSource
import org.joda.time.DateTimeZone
import performance.PerformanceHistory
import performance.PerformanceStatsDto
import performance.StatCategory
import performance.StatChartDataSet
import performance.StatChartDto
import performance.StatDto
import studios.Brand

/**
 * Sorts by average, descending when higher is better and ascending otherwise, then takes the first
 * entry as the best. compareValues puts null before any value, so classes without an average come
 * last in the descending case and first in the ascending one. A null or empty list gives null.
 */
private fun List<ScheduleSource>?.firstInCategory(categoryType: Metric): ScheduleSource? {
    this ?: return null
    val sortedRow = when {
        categoryType.isHigherValueBetter -> sortedWith { o1, o2 ->
            compareValues(o2.getMetricAverage(categoryType.toMetricType()), o1.getMetricAverage(categoryType.toMetricType()))
        }
        else -> sortedWith { o1, o2 ->
            compareValues(o1.getMetricAverage(categoryType.toMetricType()), o2.getMetricAverage(categoryType.toMetricType()))
        }
    }
    return sortedRow.firstOrNull()
}

/**
 * Chart columns used by toDaySections. For heart rate, STRIDE gets its own set, and every other
 * brand, null included, shares the else set. Any other provider type yields no columns.
 */
fun ScheduleProvider.getMetricColumns(unitType: DistanceUnit, brand: Brand?): Array<Metric> = when (this) {
    is CyclingPerformanceStatsResponse -> arrayOf(Metric.WeightMetric, Metric.DISTANCE(unitType), Metric.NoneMetric, Metric.CalorieMetric, Metric.StepsMetric, Metric.ElevationMetric)
    is RowingPerformanceStatsResponse -> arrayOf(Metric.SpeedMetric, Metric.PACE(PaceType.AVG_SPLIT), Metric.PACE(PaceType.BEST_SPLIT))
    is HeartRateStatsResponse -> when (brand) {
        Brand.STRIDE -> arrayOf(Metric.ElevationMetric, Metric.PowerMetric, Metric.HeartRateMetric, Metric.RepsMetric)
        else -> arrayOf(Metric.CountMetric, Metric.ElevationMetric, Metric.HeartRateMetric, Metric.CadenceMetric)
    }
    else -> arrayOf()
}

/**
 * Card metrics used by buildCards and toClassSummary. These differ from getMetricColumns in order
 * and add lap metrics for cycling and non-STRIDE heart rate.
 */
fun ScheduleProvider.getMetricList(unitType: DistanceUnit, brand: Brand?): List<Metric> = when (this) {
    is CyclingPerformanceStatsResponse -> listOf(Metric.WeightMetric, Metric.NoneMetric, Metric.Lap.AverageLap, Metric.DISTANCE(unitType), Metric.Lap.LastLap, Metric.ElevationMetric)
    is RowingPerformanceStatsResponse -> listOf(Metric.SpeedMetric, Metric.PACE(PaceType.AVG_SPLIT), Metric.PACE(PaceType.BEST_SPLIT))
    is HeartRateStatsResponse -> when (brand) {
        Brand.STRIDE -> listOf(Metric.ElevationMetric, Metric.PowerMetric, Metric.HeartRateMetric, Metric.RepsMetric)
        else -> listOf(Metric.ElevationMetric, Metric.CountMetric, Metric.Lap.FastestLap, Metric.Lap.SlowestLap)
    }
    else -> listOf()
}

fun ScheduleProvider.buildCards(useMiles: Boolean, brand: Brand? = null): PerformanceStatsDto? {
    val cols = getMetricList(if (useMiles) DistanceUnit.Mile else DistanceUnit.Kilometer, brand)
    var cards: ArrayList<Pair<StatDto, StatDto?>>
    cards = arrayListOf()
    // Each card takes the average and value of the best class for its metric, so different cards
    // may come from different classes. The pair's second slot stays null because there is no
    // comparison here.
    cols.onEach { colType -> schedules?.firstInCategory(colType)?.let { metric ->
        val cyclingItem = StatDto(colType, metric.getMetricAverage(colType.toMetricType()), metric.getMetricValue(colType.toMetricType()))
        cards.add(Pair(cyclingItem, null))
    } }
    // Null means no card was built, e.g. an unmatched provider type or no schedules.
    return if (cards.isEmpty()) null else PerformanceStatsDto(stats = cards)
}

fun BookingsResponse.fromBookings(): PerformanceHistory {
    val list = arrayListOf<PerformanceStatsDto>()
    list.addAll(bookings.map { classItem ->
        val className = classItem.title
        val classCategoryName = classItem.classCategoryName
        val classInstructor = classItem.instructor?.name
        val classLocation = classItem.location.name
        PerformanceStatsDto(
            lastSessionStartsAt = classItem.startsAt.withZone(DateTimeZone.forID(classItem.location.timezone)),
            sessionName = classCategoryName,
            className = className,
            instructor = classInstructor,
            studio = classLocation,
        )
    })
    return PerformanceHistory(list, true)
}

fun BookingsResponse.toTimeline(): StatChartDto {
    val list = arrayListOf<StatDto>()
    list.addAll(bookings.map {
        val categoryId = when {
            // A null or empty category falls into the shared id_others bucket, so the booking
            // still counts.
            it.classCategoryId.isNullOrEmpty() -> "id_others"
            else -> it.classCategoryId
        }
        // Each booking is one attendance point dated at the start of its local day in the
        // location's timezone.
        StatDto(
            type = Metric.DurationMetric,
            value = 1,
            date = it.startLocalDate().toDateTimeAtStartOfDay(DateTimeZone.forID(it.location.timezone)),
            category = StatCategory(categoryId, it.classCategoryName)
        )
    })
    if (list.size > 1)
        // The period bounds below rely on the first and last entries being the earliest and latest
        // days.
        list.sortWith { o1, o2 -> compareValues(o1.date.millis, o2.date.millis) }
    val endPeriod = list.lastOrNull()
    // Both bounds move one day forward: if the earliest booking is on day N and the latest on day
    // M, startPeriod is day N+1 and endPeriod day M+1. With no bookings both are null.
    val lastEpochMillis = endPeriod?.date?.plusDays(1)?.withTimeAtStartOfDay()
    val startPeriod = list.firstOrNull()
    val firstEpochMillis = startPeriod?.date?.plusDays(1)?.withTimeAtStartOfDay()
    return StatChartDto(
        stats = listOf(StatChartDataSet(list, Metric.DurationMetric)),
        date = lastEpochMillis,
        startPeriod = firstEpochMillis,
        endPeriod = lastEpochMillis,
        categories = listOf(),
        selectedCategory = null,
        isAttendanceFormat = true
    )
}

fun ScheduleProvider.toClassSummary(useMiles: Boolean, primaryStat: Int = 0, brand: Brand? = null): PerformanceStatsDto {
    // sort list
    val sortedList = schedules?.sortedWith { o1, o2 ->
        compareValues(o1.scheduleEntry.startsAt.millis, o2.scheduleEntry.startsAt.millis)
    } ?: return PerformanceStatsDto()
    // most recent class
    val beginnerClass = sortedList.lastOrNull() ?: return PerformanceStatsDto()
    // A null category id leaves nextClassesList null, which counts as size 0, so there is no
    // comparison.
    val beginnerCategory = beginnerClass.scheduleEntry.classCategory?.id

    // previous class of the same category, used for comparison
    val nextClassesList = beginnerCategory?.let { beginnerCategory ->
        sortedList.filter { it.scheduleEntry.classCategory?.id == beginnerCategory }
    }
    // The filtered list still ends with the latest class, so the comparison is the second-to-last.
    // Three same-category classes give the middle one, and a single class gives none.
    val averageClass = if ((nextClassesList?.size ?: 0) <= 1) null else {
        nextClassesList?.get(nextClassesList.size - 2)
    }

    val cols = getMetricList(if (useMiles) DistanceUnit.Mile else DistanceUnit.Kilometer, brand)
    val cards = cols.map { colType ->
        val cyclingItem = StatDto(colType, beginnerClass.getMetricAverage(colType.toMetricType()), beginnerClass.getMetricValue(colType.toMetricType()))
        // The comparison row holds the older class's average and value.
        val averageItem = if (averageClass == null) null else StatDto(colType, averageClass.getMetricAverage(colType.toMetricType()), averageClass.getMetricValue(colType.toMetricType()))
        cyclingItem to averageItem
    }
    val classInfo = beginnerClass.scheduleEntry
    // time uses the zone startsAt already carries, while lastSessionStartsAt is converted to the
    // location's zone, so the two can differ. Null or empty schedules returned a blank DTO
    // earlier.
    return PerformanceStatsDto(
        stats = cards,
        time = classInfo.startsAt.toString("MMM dd - hh:mm a"),
        lastSessionStartsAt = classInfo.startsAt.withZone(DateTimeZone.forID(classInfo.location.timezone)),
        sessionName = classInfo.classCategory?.name,
        className = classInfo.title,
        instructor = classInfo.instructor?.name,
        studio = classInfo.location.displayName,
        primaryStat = primaryStat,
        spotifyPlaylistUrl = classInfo.spotifyPlaylistUrl
    ) }

/**
 * Builds one data set per column metric, holding every class's average dated at the start of its
 * day and sorted by date. Null schedules drops every set through mapNotNull.
 */
fun ScheduleProvider.toDaySections(useMiles: Boolean, brand: Brand? = null): StatChartDto {
    val list = arrayListOf<StatChartDataSet>().apply {
        addAll(getMetricColumns(if (useMiles) DistanceUnit.Mile else DistanceUnit.Kilometer, brand).mapNotNull { colType ->
            schedules?.map {
                // An empty id becomes null first, so it maps to id_others just like a missing one.
                val categoryId = it.scheduleEntry.classCategory?.id?.ifEmpty { null } ?: "id_others"
                StatDto(
                    type = colType,
                    value = it.getMetricAverage(colType.toMetricType()),
                    date = it.scheduleEntry.startsAt.withTimeAtStartOfDay(),
                    category = StatCategory(
                        id = categoryId,
                        name = it.scheduleEntry.classCategory?.name
                    )
                )
            }?.sortedWith { o1, o2 -> compareValues(o1.date, o2.date) }?.let { StatChartDataSet(it, colType) }
        })
    }
    val firstDay = list.firstOrNull()
    // The range comes from the first data set only; every set has the same dates, so the result
    // matches. With no sets, all three dates are null.
    val startPeriod = firstDay?.stats?.firstOrNull()?.date?.plusDays(1)?.withTimeAtStartOfDay()
    val lastDay = list.firstOrNull()?.stats?.lastOrNull()?.date?.plusDays(1)?.withTimeAtStartOfDay()
    return StatChartDto(
        stats = list,
        date = lastDay,
        startPeriod = startPeriod,
        endPeriod = lastDay,
        categories = listOf(), selectedCategory = null, isAttendanceFormat = false
    )
}
