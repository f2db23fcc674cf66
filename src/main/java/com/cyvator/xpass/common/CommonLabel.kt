/*
 * A text label that can add a companion icon view beside or below itself in its parent, then
 * switch between showing that icon or a fallback text. ensureIconView must run before
 * setTextAndVisibility for an icon to appear, because the latter only updates an icon that already
 * exists. It also sets text from a few string types and text colour from a resource id.
 */
package com.cyvator.xpass.common

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.res.ColorIds

class CommonLabel @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, set, defStyleAttr) {

    private var iconView: View? = null
    var underlineView: View? = null

    /**
     * When hasValue is true, the icon shows and the label is hidden with empty text. Otherwise the
     * label shows textFallback and the icon is hidden. INVISIBLE rather than GONE keeps the label
     * in layout, so the icon's constraints to it still resolve.
     */
    fun setTextAndVisibility(hasValue: Boolean, textFallback: CharSequence) {
        iconView?.visibility = if (hasValue) View.VISIBLE else View.INVISIBLE
        visibility = if (hasValue) View.INVISIBLE else View.VISIBLE
        text = if (hasValue) "" else textFallback
    }

    fun ensureIconView(width: Int, height: Int, @ColorRes bgColorRes: Int = ColorIds.labelIconBackground, below: Boolean = false) {
        // The icon is created only once, so later calls with other sizes, colours or placement are
        // ignored.
        if (iconView == null) {
            // The label's id is captured here because inside the apply block below, id would refer
            // to the new image view instead.
            val viewId = id
            iconView = CommonImageView(context).apply {
                layoutParams = ConstraintLayout.LayoutParams(width, height).apply {
                    // When below is true, the icon is constrained below this label.
                    if (below) {
                        topToBottom = viewId
                    } else {
                        topToTop = viewId
                        bottomToBottom = viewId
                    }
                    startToStart = viewId
                }
                setBackgroundColorRes(bgColorRes)
                // The corner size is half the height, e.g. a height of 24 gives a corner size of
                // 12.
                setCornerSizes(height / 2)
            }
            (parent as ViewGroup).addView(iconView)
            iconView?.visibility = View.INVISIBLE
        }
    }

    fun setTextValue(value: Any) {
        when (value) {
            is String -> {
                text = value
            }
            is SpannableString -> {
                text = value
            }
            is SpannableStringBuilder -> {
                text = value
            }
            else -> {
                text = ""
            }
        }
    }

    fun setTextColorRes(@ColorRes resId: Int) {
        setTextColor(ContextCompat.getColor(context, resId))
    }
}
