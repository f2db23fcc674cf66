/*
 * Binds a challenge card on the home screen; one layout is shared by home_brand and home_user
 * challenges. bind sets the card click, the texts and, for home_user, the flag image, then picks
 * one of two states by optedIn. The join state shows a call to action wired to onJoinClick. The
 * completed state shows a highlighted progress headline, milestone image, slider and milestone
 * views, and makes the button inert. Each state sets the visibility of both groups and the image,
 * so a recycled card switches cleanly.
 */
package challenge.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.challenge.selectFirstAfter
import app.challenge.selectLastNotAfter
import app.extensions.loadImageUrl
import app.insets.bindMilestones
import app.insets.tintText
import com.cyvator.R
import app.ui.binding.CommonImageBinding
import challenge.Challenge
import kotlin.math.max
import kotlin.math.min

class HomeChallengeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding: CommonImageBinding = CommonImageBinding.bind(view)

    fun bind(
        challenge: Challenge,
        onJoinClick: (Challenge) -> Unit,
        onCardClick: (Challenge) -> Unit,
    ) {
        val context = binding.root.context

        // The whole card reports clicks to onCardClick; the action button keeps its own listener.
        binding.root.setOnClickListener { onCardClicked(onCardClick, challenge, it) }

        binding.dbSubtitle.text = challenge.name
        binding.dbTitle.text = challenge.description
        binding.dbImage.clipToOutline = true
        // Only home_user cards take the flag image here. home_brand cards get a milestone image in
        // the completed state and no image in the join state.
        if (challenge.challengeType == "home_user") {
            binding.dbImage.loadImageUrl(challenge.flagImage ?: "")
        }
        if (challenge.optedIn) {
            bindCompletedState(context, challenge)
        } else {
            bindJoinState(context, challenge, onJoinClick)
        }
    }

    private fun onCardClicked(
        onCardClick: (Challenge) -> Unit,
        challenge: Challenge,
        it: View,
    ) {
        onCardClick.invoke(challenge)
    }

    private fun bindJoinState(
        context: Context,
        item: Challenge,
        onJoinClick: (Challenge) -> Unit,
    ) {
        binding.dbGroup2.isVisible = true
        binding.dbGroup.isGone = true
        // The image stays visible for home_user, so the flag loaded in bind shows next to the call
        // to action.
        binding.dbImage.isGone = item.challengeType == "home_brand"

        // Setup the call to action for this challenge
        binding.actionButton.text = item.cta ?: context.getString(R.string.home_challenge_join)
        binding.actionButton.setOnClickListener { onJoinClicked(onJoinClick, item, it) }
    }

    private fun onJoinClicked(
        onJoinClick: (Challenge) -> Unit,
        challenge: Challenge,
        it: View,
    ) {
        // Join the current challenge
        onJoinClick.invoke(challenge)
    }

    private fun ignoreClick(view: View) {
        // However, this is a clickable view
    }

    private fun bindCompletedState(
        context: Context,
        item: Challenge,
    ) {
        binding.dbGroup2.isGone = true
        binding.dbGroup.isVisible = true
        binding.dbImage.isVisible = true
        // Opted-in cards keep the button clickable but drop the join action.
        binding.actionButton.setOnClickListener { ignoreClick(it) }

        // Show progress headline
        val count = item.milestones.maxOfOrNull { it.goal } ?: 0
        val attend = min(item.attendanceCount, count).toString()
        // This follows the same rule as progressText in ChallengeViewHolder: the total is the
        // largest goal and attendance is capped at it, so goals 3 and 8 with 5 attendances give 5
        // of 8. The progress string is embedded in the highlight format and then handed to
        // tintText on the same view.
        val progress = context.getString(R.string.your_progress_format, attend, count.toString())
        binding.dbTitle.text =
            context.getString(
                R.string.progress_highlight_format,
                progress,
            )
        binding.dbTitle.tintText(progress)

        // The milestone image follows the same rule as the brand holder: a goal-0 milestone shows
        // the unachieved image of the milestone selectFirstAfter yields, and any other milestone
        // shows its prize image.
        if (item.challengeType == "home_brand") {
            // Show most recent milestone as challenge status
            item.selectLastNotAfter(block = {
                if (it.goal == 0) {
                    item.selectFirstAfter {
                        binding.dbImage.loadImageUrl(it.unAchievedMilestoneImage ?: "")
                    }
                } else {
                    binding.dbImage.loadImageUrl(it.prizeImage ?: "")
                }
            })
        }

        // Show the milestones
        val maxMilestone = item.milestones.maxOfOrNull { it.goal } ?: 0
        // The range is raised to at least 1 and the value clamped to 0 through the largest goal,
        // as in the brand holder; with no milestones, the slider shows 0 of 1.
        binding.headerBinding.valueSlider.apply {
            valueFrom = 0.0f
            valueTo = max(1, maxMilestone).toFloat()
            value =
                max(0.0f, min(maxMilestone.toFloat(), item.attendanceCount.toFloat()))
        }
        // Both layouts are emptied so bindMilestones starts from empty layouts on every bind of a
        // recycled card.
        binding.headerBinding.contentLayout
            .removeAllViews()
        // Remove the extra widgets from ui
        binding.headerBinding.footerLayout
            .removeAllViews()
        binding.headerBinding.bindMilestones(context, item)
    }

    companion object {
        /**
         * Inflates item_home_challenge_card without attaching it, because the RecyclerView adds
         * the view itself.
         */
        fun create(
            context: Context,
            parent: ViewGroup,
        ): HomeChallengeViewHolder {
            val view =
                LayoutInflater
                    .from(context)
                    .inflate(R.layout.item_home_challenge_card, parent, false)
            return HomeChallengeViewHolder(view)
        }
    }
}
