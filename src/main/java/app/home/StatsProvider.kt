package app.home

import app.booking3.AuthService
import app.booking3.BookingRepository
import app.booking3.ClassCatalogRepository
import app.booking3.ProfileRepository
import app.extensions3.Zip2Function
import app.performance.BookingsResponse
import app.performance.HeartRateAndAttendance
import app.stats.ClassMapper
import app.stats.CyclingStatsMapper
import app.stats.HeartRateStatsMapper
import app.stats.RowingStatsMapper
import com.cyvator.api.entities.BookingStatus
import com.cyvator.api.entities.CyclingPerformanceStatsResponse
import com.cyvator.api.entities.RowingPerformanceStatsResponse
import performance.PerformanceActivity
import performance.PerformanceHistory
import performance.PerformanceStatsDto
import ql.r_2
import studios.Brand

class StatsProvider(
    private val brandService: ClassCatalogRepository,
    private val userService: ProfileRepository,
    private val authService: AuthService,
    private val bookingService: BookingRepository
) {

    /**
     * The value type depends on the brand: cycling or rowing stats, HeartRateAndAttendance or
     * BookingsResponse, so callers branch on type.
     */
    fun getSessions(refresh: Boolean = true): r_2<*> {

        return when (brandService.brand) {
            Brand.CYCLE_BAR,
            Brand.CYCLE_BAR_AU -> userService.getCyclingStats2(refresh)
            Brand.ROW_HOUSE -> userService.getRowingStats2(refresh)
            Brand.STRIDE, Brand.AKT -> r_2.N(
                userService.getHeartRateStats2(refresh),
                bookingService.getBookings(listOf(BookingStatus.COMPLETED)),
                Zip2Function()
            ).v {
                // Without heart rate class stats only the bookings are used
                if (it.first.classStats.isNullOrEmpty()) {
                    // Empty or missing heart rate class stats drop back to the bookings-only path,
                    // matching the else branch below.
                    BookingsResponse(it.second)
                } else {
                    HeartRateAndAttendance(it.first, it.second)
                }
            }
            else -> bookingService.getBookings(listOf(BookingStatus.COMPLETED)).v {
                BookingsResponse(it)
            }
        }
    }

    /**
     * Any type not matched above is cast to BookingsResponse, so a new result type from
     * getSessions throws ClassCastException here.
     */
    private fun toStatsItem(item: Any): PerformanceHistory =
        when (item) {
            is CyclingPerformanceStatsResponse -> {
                CyclingStatsMapper.toCyclingPages(
                    item = item,
                    isValid = userService.isSupportedCountry,
                    sessions = authService.sessionOrDefault.sessionCount
                )
            }
            is RowingPerformanceStatsResponse -> {
                RowingStatsMapper.toRowingPages(
                    item = item,
                    isValid = userService.isSupportedCountry
                )
            }
            is HeartRateAndAttendance -> {
                HeartRateStatsMapper.toHeartRatePages(
                    stats = item.heartRateStatsResponse,
                    isValid = userService.isSupportedCountry,
                    sessions = authService.sessionOrDefault.sessionCount,
                    brand = brandService.brand
                )
            }
            else -> ClassMapper.fromBookings(
                item as BookingsResponse
            )
        }

    private fun toSummaryItem(item: Any): PerformanceActivity =

        when (item) {
            is com.cyvator.api.entities.CyclingPerformanceStatsResponse -> {
                PerformanceActivity(
                    classSummary = ClassMapper.toClassSummary(
                        schedule = item,
                        isValid = userService.isSupportedCountry,
                        sessions = authService.sessionOrDefault.sessionCount
                    ),
                    historyDays = ClassMapper.toDaySections(
                        schedule = item,
                        isValid = userService.isSupportedCountry,
                    ),
                )
            }
            is com.cyvator.api.entities.RowingPerformanceStatsResponse -> {
                PerformanceActivity(
                    classSummary = ClassMapper.toClassSummary(
                        schedule = item,
                        isValid = userService.isSupportedCountry,
                        sessions = item.distance
                    ),
                    historyDays = ClassMapper.toDaySections(
                        schedule = item,
                        isValid = userService.isSupportedCountry,
                    ),
                    cards = ClassMapper.buildCards(
                        response = item,
                        fitnessBest = userService.isSupportedCountry
                    )
                )
            }

            is HeartRateAndAttendance -> {
                PerformanceActivity(
                    classSummary = ClassMapper.toClassSummary(
                        schedule = item.heartRateStatsResponse,
                        isValid = userService.isSupportedCountry,
                        sessions = authService.sessionOrDefault.sessionCount,
                        brand = brandService.brand
                    ),
                    historyDays = ClassMapper.toDaySections(
                        schedule = item.heartRateStatsResponse,
                        isValid = userService.isSupportedCountry,
                        brand = brandService.brand
                    ),
                    cards = ClassMapper.buildCards(
                        response = item.heartRateStatsResponse,
                        fitnessBest = userService.isSupportedCountry,
                        brand = brandService.brand,
                    ),
                    graphModels = HeartRateStatsMapper.zoneValueMap(
                        item.heartRateStatsResponse
                    ),
                    hasBestZone = HeartRateStatsMapper.hasBestZone(item)
                )
            }

            else -> PerformanceActivity(
                classSummary = PerformanceStatsDto(
                    sessions = authService.sessionOrDefault.sessionCount
                ),
                historyDays = ClassMapper.toTimeline(
                    item as BookingsResponse
                ),
            )
        }

    /**
     * Heart rate data without a best zone drops to the else branch and shows only the session
     * count.
     */
    private fun toCycleItem(isValid: Boolean, sessions: Int, item: Any) =
        when {
            item is CyclingPerformanceStatsResponse -> ClassMapper.toClassSummary(
                schedule = item,
                isValid = isValid,
                sessions = sessions
            )
            item is RowingPerformanceStatsResponse -> ClassMapper.toClassSummary(
                schedule = item,
                isValid = isValid
            )
            // hasBestZone is checked here, so the heart rate summary is used only when a best zone
            // exists.
            item is HeartRateAndAttendance &&
                HeartRateStatsMapper.hasBestZone(item) -> {
                ClassMapper.toClassSummary(
                    schedule = item.heartRateStatsResponse,
                    isValid = isValid,
                    sessions = sessions,
                    brand = brandService.brand
                )
            }

            else -> {
                PerformanceStatsDto(
                    sessions = authService.sessionOrDefault.sessionCount
                )
            }
        }

    /**
     * Stats reuse cached data (refresh = false); summaries and cycleStats request a refresh by
     * default.
     */
    val stats: r_2<PerformanceHistory>
        get() = getSessions(refresh = false)
            .v(::toStatsItem)

    val summaries: r_2<PerformanceActivity>
        get() = getSessions()
            .v(::toSummaryItem)

    val cycleStats: r_2<PerformanceStatsDto>
        get() {
            // Country support and session count are read once when the stream is built, not when
            // the result arrives.
            val isSupportedCountry = userService.isSupportedCountry
            val sessionsCount = authService.sessionOrDefault.sessionCount
            return getSessions()
                .v { toCycleItem(isSupportedCountry, sessionsCount, it) }
        }
}
