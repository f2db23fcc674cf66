/*
 * Binds the points header row in two states: while loading it cycles drawable frames on four
 * images and hides the progress area, and otherwise it stops and hides them. When summary and
 * status are both present, bindViewHolder fills the tier, point and next-status texts. It then
 * calls bindStatus for the gold or non-gold layout and bindMilestone for the basic tier. Each
 * running animator sits in its ImageView's tag under layoutId, which links startSpinner and
 * stopSpinner across rebinds of a recycled view.
 */
package app.fendetra.ui

import app.ui.adapter.BindingItem
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.cyvator.fendetra.milestone.PointsMilestone
import java.text.NumberFormat
import java.util.Locale
import points.state.PointsState
import com.cyvator.api.entities.response.FendeTraDataSubStatus
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.StringIds

/**
 * Header row for class points; it is also its own tracker, forwarding FendeTraListener calls.
 */
class FendeTraStatusDelegate(
    private val dataModule: PointsState.HeaderModule,
    private val listener: FendeTraListener? = null,
    private val isLoading: Boolean = false
) :
    BindingItem<FendeTraHeaderViewHolder>(), FendeTraListener {

    override val layoutId: Int
        get() = LayoutIds.item_class_points_header

    /**
     * Frames shown in turn by onSpinnerFrame; the animator's value range comes from this list's
     * size, so adding or removing entries needs no index change elsewhere.
     */
    private val spinnerIcons = listOf(
        DrawableIds.ic_orange_2,
        DrawableIds.ic_orange_3,
        DrawableIds.ic_orange_4,
        DrawableIds.ic_orange_5,
        DrawableIds.ic_orange_6,
        DrawableIds.ic_orange_7,
        DrawableIds.ic_orange_8,
        DrawableIds.ic_orange_9
    )

    // Schedule a repeating animation task
    private fun startSpinner(view: ImageView, context: Context) {
        // Cancels any animator left on a recycled view first, so two animators never keep swapping
        // drawables on the same image.
        stopSpinner(view)
        // Values run from 0 to size - 1, here 0 to 7, so every animated value is a valid index
        // into spinnerIcons.
        val animator = ValueAnimator.ofInt(0, spinnerIcons.size - 1)

        animator.duration = 1000
        // INFINITE repeats forever; the animator is kept on the view and cancelled on rebind.
        animator.repeatCount = ValueAnimator.INFINITE

        animator.addUpdateListener {
            // Each update loads the drawable for the current frame; the listener keeps the view
            // and context referenced until the animator is cancelled.
            onSpinnerFrame(view, context, this, it)
        }

        // Start the animation
        animator.start()
        // Stored after start so stopSpinner can find and cancel it on the next bind; layoutId
        // serves only as the tag key.
        view.setTag(layoutId, animator)
    }

    /**
     * The as? cast yields null when the tag holds no animator, so nothing is cancelled; clearing
     * the tag drops the reference to a cancelled animator.
     */
    private fun stopSpinner(view: ImageView) {
        (view.getTag(layoutId) as? ValueAnimator)?.cancel()
        view.setTag(layoutId, null)
    }

    private fun onSpinnerFrame(
        imageView: ImageView,
        context: Context,
        delegate: FendeTraStatusDelegate,
        animation: ValueAnimator
    ) {
        val frame = animation.animatedValue as Int
        imageView.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                delegate.spinnerIcons[frame]
            )
        )
    }


    override fun createViewHolder(view: View) = FendeTraHeaderViewHolder(view)

    /**
     * This and the other listener overrides forward to the optional listener, so with none set the
     * header actions do nothing.
     */
    override fun onDismiss() {
        listener?.onDismiss()
    }

    /**
     * Spinners run only while loading; otherwise they and the progress container visibility are
     * set the other way.
     */
    override fun bindViewHolder(viewHolder: FendeTraHeaderViewHolder) {
        viewHolder.itemBinding.apply {
            setCompleted(isLoading)
            // Lets the binding call back into this delegate's FendeTraListener overrides.
            setTracker(this@FendeTraStatusDelegate)
            val context = viewHolder.itemView.context
            val progressLayout = this.includedHeader.progressLayout
            progressLayout.visibility = if (isLoading) View.GONE else View.VISIBLE
            if (isLoading) {
                startSpinner(starImage, context)
                startSpinner(badgeImage, context)
                startSpinner(extraImage, context)
                startSpinner(includedHeader.milestoneImage, context)
            } else {
                stopSpinner(starImage)
                stopSpinner(badgeImage)
                stopSpinner(extraImage)
                stopSpinner(includedHeader.milestoneImage)
                badgeImage.visibility = View.GONE
                extraImage.visibility = View.GONE
                starImage.visibility = View.GONE
                includedHeader.milestoneImage.visibility = View.GONE
            }

            // Summary and status must both be non-null; if either is missing, none of the text,
            // tier or layout bindings below run on this bind.
            dataModule.summary?.let { summary ->
                dataModule.status?.let { status ->
                    val format = NumberFormat.getNumberInstance(Locale.getDefault())
                    val tier = PointsMilestone.fromTier(summary.currentTier)
                    // Only the gold tier switches bindStatus to its hidden progress bar layout.
                    val isGold = tier == PointsMilestone.GOLD
                    setDescription(dataModule.banner)
                    setMilestone(tier)
                    setBadge(format.format(summary.lifeTimePoints))
                    setName(format.format(summary.activePoints))
                    setSubtitle(summary.renewTier ?: "")
                    // A member on the top tier has no next status.
                    val next: FendeTraDataSubStatus? = status.nextStatus
                    // With no next status, the points text becomes empty and setIcon receives
                    // null.
                    setPoints(next?.description ?: "")
                    setIcon(next?.tier)
                    includedHeader.apply {
                        setSubtitle(next?.description)
                        // earned is a nullable Boolean; comparing it with true treats null as not
                        // earned, which picks member_title filled with the next status title, or
                        // an empty string on the top tier.
                        val title = if (status.membershipStatus.earned == true) {
                            context.getString(
                                StringIds.membership_signed_up
                            )
                        } else {
                            context.getString(
                                StringIds.member_title,
                                next?.title ?: ""
                            )
                        }
                        setTitle(title)
                        setDescription(
                            viewHolder.itemView.context.getString(
                                StringIds.class_points_test1,
                                next?.title
                            )
                        )
                        setFooter(dataModule.pointsToNextTier)
                        bindStatus(isGold, status.isMember, dataModule.nextStatusProgress, viewHolder)
                    }

                    tracker.setMilestone(tier)
                    // Runs after the texts, so the basic tier can hide badges and reattach the
                    // progress layout's end constraint.
                    bindMilestone(tier,viewHolder)
                }
            }
        }
    }

    /**
     * Gold hides the progress bar and rewards area with INVISIBLE, keeping their space, and shows
     * the close button; other tiers show both and remove the close button with GONE. Both branches
     * set arrow_right on the close button, the member icon on the badge frame, and the level.
     */
    private fun bindStatus(
        isGold: Boolean,
        isMember: Boolean,
        nextStatusProgress:Int,
        holder: FendeTraHeaderViewHolder
    ) {
        val header = holder.itemBinding.includedHeader

        pickStatusIcon(isMember, holder).let { arrow ->
            if (isGold) {
                header.progressBar.visibility = View.INVISIBLE
                header.rewardsLayout.visibility = View.INVISIBLE

                header.closeButton.root.visibility = View.VISIBLE

                header.closeButton.imageView.setImageDrawable(
                    AppCompatResources.getDrawable(
                        holder.itemView.context,
                        DrawableIds.arrow_right
                    )
                )
                header.badgeFrame.imageView.setImageDrawable(arrow)
                header.setLevel(nextStatusProgress)

            } else {
                header.progressBar.visibility = View.VISIBLE
                header.rewardsLayout.visibility = View.VISIBLE
                header.closeButton.root.visibility = View.GONE
                header.closeButton.imageView.setImageDrawable(
                    AppCompatResources.getDrawable(
                        holder.itemView.context,
                        DrawableIds.arrow_right
                    )
                )
                header.badgeFrame.imageView.setImageDrawable(arrow)
                header.setLevel(nextStatusProgress)
            }
        }
    }

    /**
     * Clones the content layout's current constraints, attaches the progress layout's end to the
     * parent's end with no margin, and applies the set back, leaving all other constraints as they
     * were.
     */
    private fun applyProgressConstraints(holder: FendeTraHeaderViewHolder) {
        val header = holder.itemBinding.includedHeader
        header.contentLayout.let {
            val set = ConstraintSet()
            set.clone(it)
            set.connect(
                header.progressLayout.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                0
            )
            set.applyTo(it)
        }
    }

    /**
     * Members get arrow_right and non-members get forward_grey, shown in the header's badge frame.
     */
    private fun pickStatusIcon(isMember: Boolean, holder: FendeTraHeaderViewHolder) =
        if (isMember) {
            AppCompatResources.getDrawable(holder.itemView.context, DrawableIds.arrow_right)
        } else {
            AppCompatResources.getDrawable(holder.itemView.context, DrawableIds.forward_grey)
        }



    /**
     * Only BASIC hides the badges and level text and moves the progress layout to the parent's
     * end; every other tier shows both.
     */
    private fun bindMilestone(milestone: PointsMilestone, holder: FendeTraHeaderViewHolder) {
        val header = holder.itemBinding.includedHeader
        if (milestone == PointsMilestone.BASIC) {
            header.badgesLayout.visibility = View.GONE
            header.levelText.visibility = View.GONE
            applyProgressConstraints(holder)
        } else {
            header.badgesLayout.visibility = View.VISIBLE
            header.levelText.visibility = View.VISIBLE
        }
    }

    override fun onShowMore() {
        listener?.onShowMore()
    }

    override fun onInfoClick() {
        listener?.onInfoClick()
    }

    override fun onRefresh() {
        listener?.onRefresh()
    }
}
