package base

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import app.cache.DialogNavigator
import app.ui2.BaseFragment

/**
 * A screen whose content is a panel over the screen it was opened from: its views are bound once
 * created (bindViews), the panel fades in and out, and dismissContent closes the screen (back
 * does too).
 */
abstract class ViewBindingFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId) {

    abstract fun bindViews()

    override fun initViews() = bindViews()

    override fun onBackPressed() = dismissContent()

    open fun dismissContent() = DialogNavigator.instance.close(this)

    fun enterAnimation(context: Context): Animator = AnimatorInflater.loadAnimator(context, android.R.animator.fade_in)

    fun exitAnimation(context: Context): Animator = AnimatorInflater.loadAnimator(context, android.R.animator.fade_out)

    fun View.animateIn(animation: Animator) {
        animation.setTarget(this)
        animation.start()
    }

    /** Runs the animation on this view, then onEnd. */
    fun View.animateOut(animation: Animator, onEnd: () -> Unit) {
        animation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator) = onEnd()
        })
        animation.setTarget(this)
        animation.start()
    }
}
