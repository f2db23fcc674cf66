package app.insets

import android.content.Context
import app.booking7.DistanceUnit.Kilometer
import app.booking7.Metric
import app.booking7.Metric.CadenceMetric as Cadence
import app.booking7.Metric.CalorieMetric as Calories
import app.booking7.Metric.CountMetric as Count
import app.booking7.Metric.DISTANCE as Distance
import app.booking7.Metric.DurationMetric as Duration
import app.booking7.Metric.ElevationMetric as Elevation
import app.booking7.Metric.HeartRateMetric as HeartRate
import app.booking7.Metric.Lap
import app.booking7.Metric.NoneMetric as None
import app.booking7.Metric.PACE as Pace
import app.booking7.Metric.PowerMetric as Power
import app.booking7.Metric.RepsMetric as Reps
import app.booking7.Metric.SpeedMetric as Speed
import app.booking7.Metric.StepsMetric as Steps
import app.booking7.Metric.WeightMetric as Weight
import app.booking7.PaceType
import app.mapping.GoalFrequency
import com.cyvator.R

/**
 * Returns the status text to display based on the metric type.
 *
 * @param context Context for accessing localized strings
 * @param completionStatus Number whose ordinal suffix is shown for [Metric.None]
 * @return Status text for the metric, or an empty string
 */
fun Metric.getStatusText(context: Context, completionStatus: Int): String = when (this) {
    // Only None uses completionStatus. Every other metric ignores it.
    None -> completionStatus.getOrdinalSuffix(context)
    // Weight maps to the calories string here and in getDetailText.
    Weight -> context.getString(R.string.calories)
    is Distance -> if (unit is Kilometer) context.getString(R.string.kilometers)
    else context.getString(R.string.miles)
    is Speed -> context.getString(R.string.speed_pace_placeholder)
    is Steps -> context.getString(R.string.steps)
    is Pace -> context.getString(R.string.pace)
    is Cadence -> context.getString(R.string.cadence)
    else -> ""
}

/**
 * Returns the button label for a metric.
 *
 * @param context Context for accessing localized strings
 * @return button label
 */
fun Metric.getButtonLabel(context: Context): String {
    // Any metric other than Duration or Pace falls back to the weight label.
    val labelRes = when (this) {
        Weight -> R.string.button_void_weight
        Duration -> R.string.button_void_duration
        is Pace -> R.string.button_void_pace
        else -> R.string.button_void_weight
    }
    return context.getString(labelRes)
}

/**
 * Returns the summary text to display based on the metric type.
 * Falls back to [getDetailText] for every metric except [Metric.None].
 *
 * @param context Context for accessing localized strings
 * @return summary text
 */
fun Metric.getSummary(context: Context): String {
    // Only None gets its own string. Everything else shares the detail text.
    if (this == None) {
        return context.getString(R.string.button_void_none)
    } else {
        return getDetailText(context)
    }
}

/**
 * Returns the detail text to display based on the metric type.
 *
 * @param context Context for accessing localized strings
 * @return Human-readable detail text
 */
fun Metric.getDetailText(context: Context): String = when (this) {
    Weight -> context.getString(R.string.progress_detail_calories)
    is Distance -> context.getString(R.string.progress_detail_distance)
    is Speed -> context.getString(R.string.progress_detail_speed)
    is Pace -> when (type) {
        PaceType.AVG_SPLIT -> context.getString(R.string.metric_avg_split)
        PaceType.BEST_SPLIT -> context.getString(R.string.metric_best_split)
        else -> context.getString(R.string.metric_avg_pace)
    }

    is Elevation -> context.getString(R.string.progress_detail_elevation)
    is Calories -> context.getString(R.string.metric_calories_burned)
    is Steps -> context.getString(R.string.metric_steps)
    is HeartRate -> context.getString(R.string.metric_bpm)
    is Reps -> context.getString(R.string.metric_each_rep)
    is Power -> context.getString(R.string.metric_power)
    is Cadence -> context.getString(R.string.metric_cadence)
    is Count -> context.getString(R.string.metric_sessions_completed)
    is Lap.AverageLap -> context.getString(R.string.metric_average_lap)
    is Lap.LastLap -> context.getString(R.string.metric_last_lap)
    is Lap.FastestLap -> context.getString(R.string.metric_fastest_lap)
    is Lap.SlowestLap -> context.getString(R.string.metric_slowest_lap)
    // Duration is the one metric with no detail text, returning an empty string.
    Duration -> ""
    else -> context.getString(R.string.metric_workouts_completed)
}

/**
 * Returns the localized name of this goal frequency.
 */
fun GoalFrequency.getDisplayText(context: Context): String {
    // The order of the array must match these indices: 0 for the default, 1 for MONTHLY and 2 for
    // LIFETIME.
    val labels = context.resources.getStringArray(R.array.goal_frequencies)
    val index = when (this) {
        GoalFrequency.LIFETIME -> 2
        GoalFrequency.MONTHLY -> 1
        else -> 0
    }
    return labels[index]
}

fun GoalFrequency.toLabel(): String = value
