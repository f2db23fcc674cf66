/*
 * On inflation, it seeds the progress model from the navigation arguments and sends an Initialize
 * action. Later view states refresh that model, and the first state that is no longer loading
 * plays the badge animation, whose end starts the confetti. A share request comes in as a
 * navigation action carrying a milestone and a status string. That data is bound into a separate
 * layout that is never attached to a window, measured at its natural size, and written as a PNG to
 * the external cache on an IO thread. The image is then offered through a chooser from the main
 * thread, and a dismiss action follows whether or not this succeeded.
 */
package com.cyvator.account

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.actions.MilestoneDetailFragmentArgs
import app.model4.MilestoneViewModel as MilestoneDetailModel
import app.di2.ViewModelProviderFactory
import app.inject.AbstractFragment
import app.inject.NavigationAction
import app.insets.getColorCompat
import app.insets.toBitmap
import app.insets.setAnimationCallbacks
import app.milestone.MilestoneText
import app.performance.MilestoneAction
import app.performance.MilestoneViewModel
import app.performance.MilestoneViewState
import app.res.AnimIds
import app.res.AppConfig
import app.res.ColorIds
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.ResourceIds
import app.res.ResourceIds2
import studios.Brand
import app.util.SpinAnimation
import app.util.toContentUri
import com.cyvator.core.AppBaseCallbacks
import com.cyvator.core.home.entities.Milestone
import app.ui.binding.ConfettiProgressBinding as FragmentMilestoneDetailBinding
import app.ui.binding.ImageTextBinding4
import app.core.utils.logErrorWithCause
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.models.Shape
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import viewbinding.FragmentBindingDelegate

/**
 * Shows an achieved milestone with an animated badge followed by confetti, and lets the user
 * share the milestone as a rendered PNG image through the system share sheet.
 */
class MilestoneDetailFragment(viewModelFactory: ViewModelProviderFactory<MilestoneViewModel>) :
    AbstractFragment<MilestoneViewState, MilestoneAction>(), AppBaseCallbacks {

    override val viewModel: MilestoneViewModel by viewModels { viewModelFactory }

    override val binding: FragmentMilestoneDetailBinding by FragmentBindingDelegate(LayoutIds.fragment_milestone_detail)

    private val args: MilestoneDetailFragmentArgs by navArgs()

    /**
     * Built directly rather than through a provider, and bound into the layout as its progress
     * model.
     */
    private val shareAdapter = MilestoneDetailModel()

    // Keeps the badge animation from playing again on later state updates.
    private var animationPlayed = false

    /**
     * One source at the horizontal centre and 30% down fires upward across a 90 degree spread. It
     * emits 48 particles a second for 4000 ms, about 192 in all, and each lives up to 10 s.
     */
    private fun createConfettiConfig(): Party {
        return Party(
            angle = 270,
            spread = 90,
            speed = 32f,
            colors = listOf(resources.getColor(ColorIds.accent, null)),
            shapes = listOf(Shape.Circle),
            timeToLive = 10000L,
            position = Position.Relative(0.5, 0.3),
            emitter = Emitter(4000L, TimeUnit.MILLISECONDS).perSecond(48)
        )
    }

    /**
     * AnimationSet(true) makes the loaded reveal and the spin share one accelerating interpolator
     * and run together for 1500 ms.
     */
    private fun startBadgeAnimation(view: ImageView, onStart: () -> Unit, onEnd: () -> Unit) {
        AnimationSet(true).apply {
            duration = 1500L
            interpolator = AccelerateInterpolator()
            setAnimationCallbacks(onStart, onEnd)
            addAnimation(AnimationUtils.loadAnimation(requireContext(), AnimIds.badge_reveal))
            addAnimation(SpinAnimation(0f, 360f, 1f))
            view.startAnimation(this)
        }
    }

    /**
     * The icon becomes visible only once the animation starts. For the BFT brand, the hint text is
     * hidden while the badge animates and shown again at the end. Confetti starts only after the
     * badge finishes.
     */
    private fun playBadgeAnimation() {
        startBadgeAnimation(
            view = binding.iconView,
            onStart = {
                binding.iconView.visibility = View.VISIBLE
                if (AppConfig.isForBrand(Brand.BFT)) {
                    binding.hintText.visibility = View.INVISIBLE
                }
            },
            onEnd = {
                if (AppConfig.isForBrand(Brand.BFT)) {
                    binding.hintText.visibility = View.VISIBLE
                }
                binding.confettiView.start(createConfettiConfig())
            }
        )
    }

    override val logTag = "MilestoneDetailFragment"

    override fun onNavigationAction(action: NavigationAction) {
        // Only a "share" navigation is handled here; every other action goes to the base class.
        if (action is NavigationAction.Navigate2 && action.screenName == "share") {
            // Any payload that is not a Pair of a Milestone and a String makes requireNotNull
            // throw IllegalArgumentException.
            val pair = requireNotNull(
                (action.data as? Pair<*, *>)?.takeIf { it.first is Milestone && it.second is String }
            ) { "Data must be of type Pair<${Milestone::class.simpleName}, ${String::class.simpleName}>" }
            // Casts again because the checked value is still typed Pair<*, *>.
            shareMilestone(Pair(pair.first as Milestone, pair.second as String))
        } else {
            super.onNavigationAction(action)
        }
    }

    private fun shareMilestone(data: Pair<Milestone, String>) {
        val (milestone, status) = data

        // Inflated with no parent, so the view is never attached to the screen and exists only to
        // be drawn into a bitmap.
        val shareView = layoutInflater.inflate(LayoutIds.milestone_share, null, false)

        DataBindingUtil.bind<ImageTextBinding4>(shareView)?.run {

            setIconUrl(MilestoneText.formatMilestoneSubtitle(milestone, requireContext()))
            setBadgeCount(milestone.threshold)

            setCaption(getString(
                ResourceIds2.milestone_fancy_detail,
                status,
                MilestoneText.formatMilestoneTitle(milestone, requireContext()),
                getString(ResourceIds2.app_name)
            ))
            setTintColor(requireContext().getColorCompat(ColorIds.accent))
            executePendingBindings()
        }

        // A detached view has no size, so it is measured with UNSPECIFIED specs to take its
        // wrap-content size and then laid out at that size before drawing.
        shareView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        shareView.layout(0, 0, shareView.measuredWidth, shareView.measuredHeight)

        // Drawing and file writing happen on the IO scheduler. The fixed file name means each
        // share overwrites the previous image.
        Single.fromCallable {
            val bitmap = shareView.toBitmap()
            val file = File(requireActivity().externalCacheDir, "milestone.png")
            FileOutputStream(file).apply {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, this)
                flush()
                close()
            }
            // The pixels are already compressed into the file, so the bitmap memory can be
            // released.
            bitmap.recycle()
            return@fromCallable file
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { sendEvent(MilestoneAction.DismissClick) }
            .subscribe({ result ->
                val contentUri = result.toContentUri(requireContext())
                val sendIntent = Intent(Intent.ACTION_SEND).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra(Intent.EXTRA_STREAM, contentUri)
                    type = "image/png"
                }
                startActivity(Intent.createChooser(sendIntent, ""))
            }, { error ->
                logErrorWithCause(logTag, error, "Error sharing milestone achievement")
            })
            .also { bindToLifecycle(it) }
    }

    /**
     * Seeds the model from the navigation arguments before the Initialize action, so the layout
     * has a milestone to show before the first state arrives.
     */
    override fun onViewInflated() {
        super.onViewInflated()

        // The context is assigned before setMilestone is called.
        shareAdapter.context = requireContext()
        shareAdapter.setMilestone(args.milestoneType)

        binding.apply {
            setProgressModel(shareAdapter)
            setConfettiConfig(this@MilestoneDetailFragment)
        }
        sendEvent(MilestoneAction.Initialize(args.milestoneType, args.date, args.isAutoTriggered))
    }

    override fun onViewStateUpdate(newState: MilestoneViewState) {
        super.onViewStateUpdate(newState)

        binding.apply {
            shareAdapter.setMilestone(newState.milestone)
            shareAdapter.setDate(newState.date)
            shareAdapter.setEnabled(newState.isLoading)

            // With states loading, loaded, loaded, the animation plays only on the second one; the
            // flag stops the third from replaying it.
            if (!animationPlayed && !newState.isLoading) {
                animationPlayed = true
                playBadgeAnimation()
            }

            // For auto-triggered milestones, the icon in the included bar is replaced with the
            // milestone drawable, tinted in the accent colour.
            if (newState.isAutoTriggered) {
                includedBar.container.findViewById<ImageView>(ResourceIds.icon).apply {
                    setImageResource(DrawableIds.ic_milestone)
                    setColorFilter(requireContext().getColorCompat(ColorIds.accent))
                }
            }
        }
    }

    /**
     * Confirmation is only reported to the view model, which decides what follows.
     */
    override fun onActionClicked() {
        sendEvent(MilestoneAction.ConfirmClick)
    }
}
