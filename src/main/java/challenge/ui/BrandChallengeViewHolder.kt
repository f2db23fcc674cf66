/*
 * Binds one brand challenge row. bind fills the name, description, progress text, end date and the
 * join and flag click handlers, then hands off to bindState in ChallengeViewHolder, which calls
 * back into showProgress or showDescription and one of the three apply…Style overrides here. The
 * order matters because showProgress overwrites the count and title texts set at the start of bind
 * with the selected milestone's title and description. It also swaps the join listener for a
 * no-op, so joining only works while the description is shown. Each bind resets visibility, texts
 * and milestone layouts, so a recycled holder keeps nothing from its previous challenge.
 */
package challenge.ui

import android.content.Context
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.challenge.selectFirstAfter
import app.challenge.selectLastNotAfter
import app.core.utils.defaultZoneId
import app.core.utils.logInfo
import app.extensions.formatDate
import app.extensions.loadImageUrl
import app.extensions.setTintColorRes
import app.extensions3.formatDate as formatDateString
import app.insets.bindMilestones
import app.insets.getColorCompat
import com.cyvator.R
import app.ui.binding.ProfileHeaderBinding
import challenge.Challenge
import challenge.ChallengeMilestone as Milestone
import java.time.LocalDate
import java.util.Date
import kotlin.math.max
import kotlin.math.min

class BrandChallengeViewHolder(view: View) : ChallengeViewHolder(view) {
    private val binding: ProfileHeaderBinding = ProfileHeaderBinding.inflate(view)

    fun bind(
        challenge: Challenge,
        onJoinClick: (Challenge) -> Unit,
        onFlagClick: ((Challenge) -> Unit)?,
        isCompact: Boolean,
    ) {
        val context = binding.root.context
        binding.dateView.text = challenge.name
        binding.countView.text = challenge.name
        binding.titleView.text = challenge.description
        binding.nameView.text = progressText(context, challenge)
        // This listener is set on every bind, but showProgress may replace it with a no-op later
        // in the same bind, so it only survives when the description state is chosen.
        binding.actionButton.setOnClickListener { onJoinClicked(onJoinClick, challenge, it) }
        // The flag view is shown and wired only when learnMoreUrl fully matches Patterns.WEB_URL,
        // with a null URL tested as an empty string; otherwise it is hidden, so a recycled row
        // cannot show the previous challenge's link.
        if (Patterns.WEB_URL.matcher(challenge.learnMoreUrl ?: "").matches()) {
            binding.emptyView.isVisible = true
            binding.emptyView.setOnClickListener { onFlagClicked(onFlagClick, challenge, it) }
        } else {
            binding.emptyView.isGone = true
        }
        val endDate = challenge.endDate
        if (endDate != null) {
            // endDate is a string. The shared formatter is tried first; on any Throwable the
            // string is read as an ISO local date, taken at start of day in defaultZoneId, and
            // formatted through Date with the same MM/dd/yy pattern.
            val date =
                try {
                    endDate.formatDateString("MM/dd/yy")
                } catch (ex: Throwable) {
                    logInfo("UserChallengeViewHolder", "Unable to format date : $endDate. Message : ${ex.message}")
                    Date.from(LocalDate.parse(endDate).atStartOfDay(defaultZoneId()).toInstant()).formatDate("MM/dd/yy")
                }
            // When endDate is null this text is cleared, so a recycled holder does not keep the
            // previous challenge's date text.
            binding.subtitleView.text = context.getString(R.string.challenge_end_date_message, date)
        } else {
            binding.subtitleView.text = ""
        }
        // This runs last: it picks the content and style and sets the subtitle's visibility from
        // hideEndDate, so the text set above may end up hidden.
        bindState(isCompact, context, challenge, binding.subtitleView)
    }

    /**
     * The clicked view is ignored; only the bound challenge is passed on.
     */
    private fun onJoinClicked(
        onJoinClick: (Challenge) -> Unit,
        challenge: Challenge,
        it: View,
    ) {
        onJoinClick.invoke(challenge)
    }

    private fun onFlagClicked(
        onFlagClick: ((Challenge) -> Unit)?,
        challenge: Challenge,
        it: View,
    ) {
        // A null handler makes the flag click do nothing.
        onFlagClick?.invoke(challenge)
    }

    /**
     * Used for compact rows that are not achieved: off-white header tint, dark grey text and no
     * avatar.
     */
    override fun applyInactiveStyle(context: Context) {
        binding.topSpacer.backgroundTintList = ContextCompat.getColorStateList(context, R.color.offWhite)
        binding.dateView.setTextColor(context.getColorCompat(R.color.darkGrey))
        binding.emptyView.setTextColor(context.getColorCompat(R.color.darkGrey))
        binding.avatarView.isGone = true
    }

    /**
     * Used for full rows that are not achieved; it differs from the inactive style only in the
     * header tint and the golden flag text.
     */
    override fun applyPendingStyle(context: Context) {
        binding.topSpacer.backgroundTintList = ContextCompat.getColorStateList(context, R.color.offWhite2)
        binding.dateView.setTextColor(context.getColorCompat(R.color.darkGrey))
        binding.emptyView.setTextColor(context.getColorCompat(R.color.golden))
        binding.avatarView.isGone = true
    }

    /**
     * Used whenever the challenge is achieved; the avatar, hidden by the other two styles, is
     * shown here tinted white.
     */
    override fun applyCompletedStyle(context: Context) {
        binding.topSpacer.backgroundTintList = ContextCompat.getColorStateList(context, R.color.golden)
        binding.dateView.setTextColor(context.getColorCompat(R.color.white))
        binding.emptyView.setTextColor(context.getColorCompat(R.color.white))
        binding.avatarView.isVisible = true
        binding.avatarView.setTintColorRes(context, R.color.white)
    }

    override fun showProgress(
        context: Context,
        challenge: Challenge,
    ) {
        binding.emptyGroup.isGone = true
        binding.detailGroup.isVisible = true
        binding.actionButton.setOnClickListener { ignoreClick(it) }

        // Show the selected milestone
        binding.photoView.clipToOutline = true
        // Shows the milestone handed in by selectLastNotAfter. For a milestone with goal 0, the
        // picture instead comes from the milestone that selectFirstAfter yields, using its
        // unachieved image. Null image URLs are passed on as empty strings.
        val milestone: (Milestone) -> Unit = { mile ->
            binding.countView.text = mile.title
            binding.titleView.text = mile.description
            if (mile.goal == 0) {
                // Zero milestone, select the first goal milestone
                val zeroMilestone: (Milestone) -> Unit = { first ->
                    binding.photoView.loadImageUrl(first.unAchievedMilestoneImage ?: "")
                }
                challenge.selectFirstAfter(block = zeroMilestone)
            } else {
                binding.photoView.loadImageUrl(mile.prizeImage ?: "")
            }
        }
        challenge.selectLastNotAfter(
            block = milestone,
        )

        // Draw the milestones
        val maxMilestone = challenge.milestones.maxOfOrNull { it.goal } ?: 0
        // The slider runs from 0 to the largest goal, raised to 1 so the range is never empty when
        // there are no milestones, and the value is clamped into it. For example, goals 5 and 10
        // with 12 attendances give valueTo 10 and value 10; with no milestones, valueTo is 1 and
        // value is 0.
        binding.statusBinding.valueSlider.apply {
            valueFrom = 0.0f
            valueTo = max(1, maxMilestone).toFloat()
            value =
                max(0.0f, min(maxMilestone.toFloat(), challenge.attendanceCount.toFloat()))
        }
        // Both layouts are emptied before bindMilestones, so repeated binds of a recycled holder
        // start with no child views there.
        binding.statusBinding.contentLayout
            .removeAllViews()
        // Remove the extra widgets from ui
        binding.statusBinding.footerLayout
            .removeAllViews()
        binding.statusBinding.bindMilestones(context, challenge)
    }

    override fun showDescription(
        context: Context,
        challenge: Challenge,
    ) {
        // Description mode shows emptyGroup and hides detailGroup, the reverse of showProgress;
        // the join listener set in bind stays in place.
        binding.emptyGroup.isVisible = true
        binding.detailGroup.isGone = true
        // Setup the call to action for this challenge
        binding.actionButton.text = challenge.cta ?: context.getString(R.string.common_join)
    }

    /**
     * No-op listener that keeps the action button clickable while progress is shown, replacing the
     * join handler.
     */
    private fun ignoreClick(view: View) {
        // However, this is a clickable view
    }

    companion object {
        /**
         * Inflated with attachToRoot false because RecyclerView attaches the item view itself.
         */
        fun create(
            context: Context,
            parent: ViewGroup,
        ): BrandChallengeViewHolder {
            val view =
                LayoutInflater
                    .from(context)
                    .inflate(R.layout.item_challenge_center_brand, parent, false)
            return BrandChallengeViewHolder(view)
        }
    }
}
