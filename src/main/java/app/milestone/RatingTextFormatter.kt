package app.milestone

import android.content.Context
import androidx.core.content.ContextCompat
import app.insets.formatNumber
import com.cyvator.R
import performance.StatDto

/**
 * Texts of one stat of a session: its value, and its change against the value it is compared with
 * (the second of the pair, none when there is nothing to compare with), coloured by direction.
 */
object RatingTextFormatter {

    /** The stat's value, e.g. "1,204". */
    fun getScoreText(stat: Pair<StatDto, StatDto?>, context: Context, showIcon: Boolean): String =
        stat.first.scaledValue.formatNumber()

    /** The change, e.g. "+12" or "-3"; none when the value did not change. */
    fun getChangeText(stat: Pair<StatDto, StatDto?>, context: Context, showIcon: Boolean): String? {
        val change = stat.first.scaledValue - (stat.second ?: return null).scaledValue
        return when {
            change > 0 -> "+" + change.formatNumber()
            change < 0 -> "-" + (-change).formatNumber()
            else -> null
        }
    }

    /** The change's colour: highlighted when the value rose, muted otherwise. */
    fun getChangeColor(stat: Pair<StatDto, StatDto?>, context: Context): Int = ContextCompat.getColor(
        context, if (stat.first.scaledValue > (stat.second?.scaledValue ?: stat.first.scaledValue)) R.color.highlightColor else R.color.colorMuted
    )

    /** The change carries no label resource of its own (the row keeps the value and shows none). */
    fun getChangeLabelRes(stat: StatDto): Int = 0
}
