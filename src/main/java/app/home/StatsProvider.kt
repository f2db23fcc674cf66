/*
 * Turns the brand's performance data into home-screen stats models. getSessions picks the source
 * by brand: cycling stats, rowing stats, heart-rate stats zipped with completed bookings, or
 * completed bookings alone, and emits whichever response type that source yields. The stats,
 * summaries and cycleStats getters each map that untyped result through a converter that switches
 * on the runtime type, so every type getSessions can emit needs a branch there, with
 * BookingsResponse as the cast fallback.
 */
package app.home

import app.booking3.AuthService
import app.booking3.BookingRepository
import app.booking3.ClassCatalogRepository
import app.booking3.ProfileRepository
import app.extensions3.Zip2Function
import app.performance.BookingsResponse
import app.performance.HeartRateAndAttendanceData as HeartRateAndAttendance
import app.stats.buildCards
import app.stats.fromBookings
import app.stats.hasBestZone
import app.stats.toClassSummary
import app.stats.toCyclingPages
import app.stats.toDaySections
import app.stats.toHeartRatePages
import app.stats.toRowingPages
import app.stats.toTimeline
import app.stats.zoneValueMap
import com.cyvator.api.entities.BookingStatus
import com.cyvator.api.entities.CyclingPerformanceStatsResponse
import com.cyvator.api.entities.RowingPerformanceStatsResponse
import performance.PerformanceActivity
import performance.PerformanceHistory
import performance.PerformanceStatsDto
import io.reactivex.rxjava3.core.Single as r_2
import studios.Brand

class StatsProvider(
    private val brandService: ClassCatalogRepository,
    private val userService: ProfileRepository,
    private val authService: AuthService,
    private val bookingService: BookingRepository
) {

    /**
     * Returns Single<*> because each branch emits a different type; callers must dispatch on the
     * runtime type, as the converters below do.
     */
    fun getSessions(refresh: Boolean = true): r_2<*> {

        return when (brandService.getBrand()) {
            Brand.CYCLE_BAR,
            Brand.CYCLE_BAR_AU -> userService.getCyclingStats2(refresh)
            Brand.ROW_HOUSE -> userService.getRowingStats2(refresh)
            // Both requests must succeed for the zip to emit; it pairs the heart-rate stats
            // (first) with the completed bookings (second).
            Brand.STRIDE, Brand.AKT -> r_2.zip(
                userService.getHeartRateStats2(refresh),
                bookingService.loadBookings(listOf(BookingStatus.COMPLETED)),
                Zip2Function()
            ).map {
                // Without heart rate class stats only the bookings are used
                if (it.first.classStats.isNullOrEmpty()) {
                    // With null or empty class stats the heart-rate data is dropped and the result
                    // is handled like any booking-only brand.
                    BookingsResponse(it.second)
                } else {
                    HeartRateAndAttendance(it.first, it.second)
                }
            }
            else -> bookingService.loadBookings(listOf(BookingStatus.COMPLETED)).map {
                BookingsResponse(it)
            }
        }
    }

    /**
     * Anything not matched above is cast to BookingsResponse; a different type throws
     * ClassCastException, which fails the Single.
     */
    private fun toStatsItem(item: Any): PerformanceHistory =
        when (item) {
            is CyclingPerformanceStatsResponse -> {
                item.toCyclingPages(
                    useMiles = userService.isSupportedCountry,
                    primaryStat = authService.getSessionOrDefault().attendanceCount
                )
            }
            is RowingPerformanceStatsResponse -> {
                item.toRowingPages(
                    useMiles = userService.isSupportedCountry
                )
            }
            is HeartRateAndAttendance -> {
                item.heartRateStatsResponse.toHeartRatePages(
                    useMiles = userService.isSupportedCountry,
                    primaryStat = authService.getSessionOrDefault().attendanceCount,
                    brand = brandService.getBrand()
                )
            }
            else -> (item as BookingsResponse).fromBookings()
        }

    /**
     * Each branch fills a different set of PerformanceActivity fields: only the heart-rate branch
     * sets summaryChart and hasLastClassData, and the booking fallback has just the primary stat
     * and a timeline.
     */
    private fun toSummaryItem(item: Any): PerformanceActivity =

        when (item) {
            is com.cyvator.api.entities.CyclingPerformanceStatsResponse -> {
                PerformanceActivity(
                    performanceStats = item.toClassSummary(
                        useMiles = userService.isSupportedCountry,
                        primaryStat = authService.getSessionOrDefault().attendanceCount
                    ),
                    chartStats = item.toDaySections(
                        useMiles = userService.isSupportedCountry,
                    ),
                )
            }
            is com.cyvator.api.entities.RowingPerformanceStatsResponse -> {
                // Rowing summaries use the response's distance as the primary stat, where the
                // other branches use the attendance count.
                PerformanceActivity(
                    performanceStats = item.toClassSummary(
                        useMiles = userService.isSupportedCountry,
                        primaryStat = item.getDistance()
                    ),
                    chartStats = item.toDaySections(
                        useMiles = userService.isSupportedCountry,
                    ),
                    bestChart = item.buildCards(
                        useMiles = userService.isSupportedCountry
                    )
                )
            }

            is HeartRateAndAttendance -> {
                // The brand is passed to every heart-rate converter, while the cycling and rowing
                // converters take only the unit flag.
                PerformanceActivity(
                    performanceStats = item.heartRateStatsResponse.toClassSummary(
                        useMiles = userService.isSupportedCountry,
                        primaryStat = authService.getSessionOrDefault().attendanceCount,
                        brand = brandService.getBrand()
                    ),
                    chartStats = item.heartRateStatsResponse.toDaySections(
                        useMiles = userService.isSupportedCountry,
                        brand = brandService.getBrand()
                    ),
                    bestChart = item.heartRateStatsResponse.buildCards(
                        useMiles = userService.isSupportedCountry,
                        brand = brandService.getBrand(),
                    ),
                    summaryChart = item.heartRateStatsResponse.zoneValueMap(),
                    hasLastClassData = item.hasBestZone()
                )
            }

            else -> PerformanceActivity(
                performanceStats = PerformanceStatsDto(
                    primaryStat = authService.getSessionOrDefault().attendanceCount
                ),
                chartStats = (item as BookingsResponse).toTimeline(),
            )
        }

    /**
     * isValid is passed as useMiles and sessions as the primary stat; cycleStats reads both before
     * subscribing.
     */
    private fun toCycleItem(isValid: Boolean, sessions: Int, item: Any) =
        when {
            item is CyclingPerformanceStatsResponse -> item.toClassSummary(
                useMiles = isValid,
                primaryStat = sessions
            )
            item is RowingPerformanceStatsResponse -> item.toClassSummary(
                useMiles = isValid
            )
            // Heart-rate data without a best zone falls through to the attendance-only DTO below.
            item is HeartRateAndAttendance &&
                item.hasBestZone() -> {
                item.heartRateStatsResponse.toClassSummary(
                    useMiles = isValid,
                    primaryStat = sessions,
                    brand = brandService.getBrand()
                )
            }

            else -> {
                // This fallback reads the attendance count again instead of using sessions.
                PerformanceStatsDto(
                    primaryStat = authService.getSessionOrDefault().attendanceCount
                )
            }
        }

    /**
     * Requests data with refresh = false, while summaries and cycleStats use the default true.
     */
    val stats: r_2<PerformanceHistory>
        get() = getSessions(refresh = false)
            .map(::toStatsItem)

    val summaries: r_2<PerformanceActivity>
        get() = getSessions()
            .map(::toSummaryItem)

    val cycleStats: r_2<PerformanceStatsDto>
        get() {
            // Both values are captured when the getter is called, so a change before subscription
            // is not seen by toCycleItem.
            val isSupportedCountry = userService.isSupportedCountry
            val sessionsCount = authService.getSessionOrDefault().attendanceCount
            return getSessions()
                .map { toCycleItem(isSupportedCountry, sessionsCount, it) }
        }
}
