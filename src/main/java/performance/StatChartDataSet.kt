/*
 * Represents one chart series: a list of StatDto values tagged with a single Metric.
 */
package performance

import app.booking7.Metric

data class StatChartDataSet(val stats: List<StatDto>,
                            val type: Metric)
