/*
 * Carries chart data as a list of series, with a date, period bounds, the category list, the
 * current selection and two flags.
 */
package performance

import org.joda.time.DateTime

/**
 * collectCategories reads categories only from the first entry of stats, so an empty list yields
 * just the fixed all and others entries.
 */
data class StatChartDto(val stats: List<StatChartDataSet>,
                        val date: DateTime?,
                        val startPeriod: DateTime?,
                        val endPeriod: DateTime?,
                        val categories: List<StatCategory>,
                        val selectedCategory: StatCategory?,
                        val hasMinimumData: Boolean = true,
                        val isAttendanceFormat: Boolean = false)
