/*
 * Binds one challenge row: the header texts, progress text, join button, an optional terms link,
 * the flag image and an end date, then passes the joined flag and end-date view to the inherited
 * bindState. The style overrides recolor the top divider, name and footer text and show or hide
 * the avatar. showProgress switches the row to its details group, turns the join tap into a no-op,
 * sets the slider and rebuilds the milestone views. showDescription shows the empty group instead.
 * Rows are reused, so each binding step resets what an earlier challenge set.
 */
package challenge.ui

import android.content.Context
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.challenge.selectLastNotAfter
import app.core.utils.defaultZoneId
import app.core.utils.logInfo
import app.extensions.formatDate
import app.extensions.loadImageUrl
import app.extensions.setTintColorRes
import app.extensions3.formatDate
import app.insets.bindMilestones
import app.insets.getColorCompat
import app.res.ColorIds
import app.res.LayoutIds
import app.res.ResourceIds2
import app.ui.binding.ProfileBinding2
import challenge.Challenge as Challenge2
import java.time.LocalDate
import java.util.Date
import kotlin.math.max
import kotlin.math.min

class ChallengeViewHolder2(view: View) : ChallengeViewHolder(view) {
    private val binding = ProfileBinding2.bind(view)

    companion object Factory {

        // The parent supplies only layout params; attachToRoot is false, so the caller adds the
        // view.
        fun create(context: Context, parent: ViewGroup): ChallengeViewHolder2 {
            return ChallengeViewHolder2(
                LayoutInflater.from(context).inflate(LayoutIds.challengeItem, parent, false)
            )
        }
    }

    fun bind(
        challenge: Challenge2,
        onJoinClick: (Challenge2) -> Unit,
        onOpenLink: ((Challenge2) -> Unit)?,
        isJoined: Boolean
    ) {
        val context = binding.root.context

        binding.versionView.text = challenge.name
        binding.nameView.text = challenge.description
        binding.tierView.text = challenge.title

        binding.pointsView.text = progressText(context, challenge)

        // This listener sends the bound challenge to onJoinClick; showProgress replaces it with
        // one that ignores taps.
        binding.logoutButton.setOnClickListener { view -> bindJoinClick(onJoinClick, challenge, view) }

        // A null termsUrl is tested as an empty string, and matches() requires the whole string to
        // be a web URL.
        if (Patterns.WEB_URL.matcher(challenge.termsUrl ?: "").matches()) {
            binding.footerView?.visibility = VISIBLE
            binding.footerView?.setOnClickListener { view -> bindOpenLink(onOpenLink, challenge, view) }
        } else {
            // Hiding here also clears a footer left visible by a reused row; its old listener
            // stays but cannot be tapped.
            binding.footerView?.visibility = GONE
        }

        binding.badgeView?.loadImageUrl(challenge.flagImage ?: "")

        // The end date text is cleared first, so a recycled row with a null end date does not
        // keep the previous challenge's text.
        binding.emailView.text = ""
        challenge.endDate?.let {
            // endDate starts as the raw string, so the log line shows the input that failed to
            // format.
            var endDate = it
            try {
                endDate = it.formatDate("MM/dd/yy")
            } catch (err: Throwable) {
                logInfo("UserChallengeViewHolder", "Unable to format date : $endDate. Message : ${err.message}")
                // Fall back to the date part before the first space, read as an ISO date
                endDate =
                    Date.from(LocalDate.parse(endDate.split(" ")[0]).atStartOfDay(defaultZoneId()).toInstant())
                        .formatDate("MM/dd/yy")
            }

            // The label resource takes the formatted date as its single format argument.
            binding.emailView.text = context.getString(ResourceIds2.endDateLabel, endDate)
        }

        bindState(isJoined, context, challenge, binding.emailView)
    }

    /**
     * Inactive and pending styles hide the avatar; they differ only in divider tint and footer
     * text color.
     */
    override fun applyInactiveStyle(context: Context) {
        binding.topDivider
            ?.backgroundTintList = ContextCompat.getColorStateList(context, ColorIds.colorInactiveSurface)
        binding.versionView.setTextColor(context.getColorCompat(ColorIds.colorText))
        binding.footerView?.setTextColor(context.getColorCompat(ColorIds.colorText))

        binding.avatarView?.visibility = GONE
    }

    override fun applyPendingStyle(context: Context) {
        binding.topDivider
            ?.backgroundTintList = ContextCompat.getColorStateList(context, ColorIds.colorPendingSurface)
        binding.versionView.setTextColor(context.getColorCompat(ColorIds.colorText))
        binding.footerView?.setTextColor(context.getColorCompat(ColorIds.colorAccent))

        binding.avatarView?.visibility = GONE
    }

    /**
     * The avatar is tinted with the same on-accent color as the text, so it stays readable on the
     * accent divider.
     */
    override fun applyCompletedStyle(context: Context) {
        binding.topDivider
            ?.backgroundTintList = ContextCompat.getColorStateList(context, ColorIds.colorAccent)
        binding.versionView.setTextColor(context.getColorCompat(ColorIds.colorTextOnAccent))
        binding.footerView?.setTextColor(context.getColorCompat(ColorIds.colorTextOnAccent))

        binding.avatarView?.visibility = VISIBLE
        binding.avatarView?.setTintColorRes(context, ColorIds.colorTextOnAccent)
    }

    override fun showProgress(context: Context, challenge: Challenge2) {
        binding.emptyGroup?.visibility = GONE
        binding.detailsGroup?.visibility = VISIBLE

        // Once progress is shown, join taps do nothing until bind sets its listener again.
        binding.logoutButton.setOnClickListener { view -> ignoreClick(view) }

        // If selectLastNotAfter calls this block, its item's title and description replace the
        // text that bind took from the challenge.
        challenge.selectLastNotAfter {
            binding.tierView.text = it.title
            binding.nameView.text = it.description
        }

        with(binding.avatarBinding.valueSlider) {
            // An empty milestone list counts as 0, and the range keeps at least 1 so that the
            // slider can draw.
            val maxValue = (challenge.milestones.maxOfOrNull { it.goal } ?: 0).toFloat()

            // With goals 5 and 10 and an attendance of 12, valueTo is 10 and value is clamped to
            // 10; with no milestones and an attendance of 3, valueTo is 1 and value is 0.
            valueFrom = 0f
            valueTo = max(1f, maxValue)
            value = max(0f, min(maxValue, challenge.attendanceCount.toFloat()))
        }

        // Both layouts are cleared first, so milestone views from a reused row do not pile up.
        binding.avatarBinding.contentLayout.removeAllViews()
        binding.avatarBinding.footerLayout.removeAllViews()
        binding.avatarBinding.bindMilestones(context, challenge)
    }

    /**
     * Only the groups are toggled; the join listener from bind stays in place.
     */
    override fun showDescription(context: Context, challenge: Challenge2) {
        binding.emptyGroup?.visibility = VISIBLE
        binding.detailsGroup?.visibility = GONE
    }

    private fun bindJoinClick(onJoinClick: (Challenge2) -> Unit, challenge: Challenge2, view: View) {
        onJoinClick(challenge)
    }

    private fun bindOpenLink(onOpenLink: ((Challenge2) -> Unit)?, challenge: Challenge2, view: View) {
        // A null onOpenLink makes the footer tap do nothing.
        onOpenLink?.invoke(challenge)
    }

    private fun ignoreClick(view: View) {
    }
}
