/*
 * Adapts an AnimationSet's single listener to three optional lambdas, where a null lambda makes
 * that event a no-op, and each call replaces any listener set before.
 */
package app.insets

import android.view.animation.Animation
import android.view.animation.AnimationSet

fun AnimationSet.setAnimationCallbacks(
    onStart: (() -> Unit)? = null,
    onEnd: (() -> Unit)? = null,
    onRepeat: (() -> Unit)? = null){
    setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {
            onRepeat?.invoke()
        }

        override fun onAnimationEnd(animation: Animation?) {
            onEnd?.invoke()
        }

        override fun onAnimationStart(animation: Animation?) {
            onStart?.invoke()
        }
    })
}
