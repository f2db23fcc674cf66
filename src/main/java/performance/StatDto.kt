/*
 * Holds one metric reading; highValue defaults to value, and date defaults to the time of
 * creation.
 */
package performance

import app.booking7.Metric
import org.joda.time.DateTime

data class StatDto(val type: Metric,
                   val value: Int,
                   val highValue: Int = value,
                   val date: DateTime = DateTime.now(),
                   val category: StatCategory? = null) {

    /**
     * Only DISTANCE readings go through the unit's convert; every other type returns value
     * unchanged.
     */
    val scaledValue: Int get() =
        if (type is Metric.DISTANCE) type.unit.convert(value) else value
}
