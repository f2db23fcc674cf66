package app.insets

import android.os.Build
import android.view.View
import android.view.WindowInsets
import androidx.core.view.updatePadding
import app.res.ResourceIds

/**
 * Listener for view's [WindowInsets]. Based on the given flags you can enable/disable
 * inset application.
 *
 * @param applyTopInset [Boolean]
 * @param applyBottomInset [Boolean]
 * @param applyRightInset [Boolean]
 * @param applyLeftInset [Boolean]
 * @param useDisplayCutout [Boolean] use the display cutout safe insets instead of the system window insets
 */
class InsetsPaddingListener(
    private val applyTopInset: Boolean,
    private val applyBottomInset: Boolean,
    private val applyRightInset: Boolean,
    private val applyLeftInset: Boolean,
    private val useDisplayCutout: Boolean
) : View.OnApplyWindowInsetsListener {

    /**
     * Padding moves by the difference from the insets stored in the view tag, so repeated
     * dispatches don't stack. For example, base padding 16 with a stored top of 24 gives
     * paddingTop 40. A new top of 30 then gives 40 + 30 - 24 = 46, which is 16 + 30.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        // Get latest values applied to view
        val appliedInsets = view.getTag(ResourceIds.applied_insets) as? AppliedInsets ?: AppliedInsets()

        // Compute next values
        val next = computeInsets(insets = insets)

        // Apply new padding
        view.updatePadding(
            top = view.paddingTop + (if (applyTopInset) next.top - appliedInsets.top
            else -appliedInsets.top),
            bottom = view.paddingBottom + (if (applyBottomInset) next.bottom - appliedInsets.bottom
            else -appliedInsets.bottom),
            right = view.paddingRight + (if (applyRightInset) next.right - appliedInsets.right
            else -appliedInsets.right),
            left = view.paddingLeft + (if (applyLeftInset) next.left - appliedInsets.left
            else -appliedInsets.left)
        )

        // Save next values
        view.setTag(
            ResourceIds.applied_insets, appliedInsets.copy(
                top = if (applyTopInset) next.top else 0,
                bottom = if (applyBottomInset) next.bottom else 0,
                right = if (applyRightInset) next.right else 0,
                left = if (applyLeftInset) next.left else 0
            )
        )

        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    private fun computeInsets(insets: WindowInsets) = when {
        !useDisplayCutout -> AppliedInsets(
            top = insets.systemWindowInsetTop,
            right = insets.systemWindowInsetRight,
            bottom = insets.systemWindowInsetBottom,
            left = insets.systemWindowInsetLeft
        )
        // Cutout safe insets need API 28. Below that, or when there is no cutout, every side is 0.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
            val displayCutout = insets.displayCutout
            AppliedInsets(
                top = displayCutout?.safeInsetTop ?: 0,
                right = displayCutout?.safeInsetRight ?: 0,
                bottom = displayCutout?.safeInsetBottom ?: 0,
                left = displayCutout?.safeInsetLeft ?: 0
            )
        }
        else -> AppliedInsets()
    }
}
