/*
 * Closed set of metric kinds, each stating whether a larger value counts as better. The default is
 * true. NoneMetric reports false, and PACE reports false unless a caller overrides it. DISTANCE
 * and PACE are data classes, so instances with equal fields compare equal.
 */
package app.booking7

sealed class Metric {
    open val isHigherValueBetter: Boolean = true

    object NoneMetric : Metric() {
        override val isHigherValueBetter = false
    }
    object CalorieMetric : Metric()
    /**
     * Lap variants keep the inherited true flag.
     */
    sealed class Lap : Metric() {
        object LastLap: Lap()
        object SlowestLap: Lap()
        object FastestLap: Lap()
        object AverageLap: Lap()
    }
    object HeartRateMetric : Metric()
    object RepsMetric : Metric()
    object SpeedMetric : Metric()
    object StepsMetric : Metric()
    object WeightMetric : Metric()
    object CountMetric : Metric()
    object CadenceMetric : Metric()
    object DurationMetric : Metric()
    object ElevationMetric : Metric()
    object PowerMetric : Metric()
    data class DISTANCE(val unit: DistanceUnit) : Metric()
    data class PACE(
        val type: PaceType = PaceType.DEFAULT,
        override val isHigherValueBetter: Boolean = false
    ) : Metric()

}
