/*
 * Draws a row of star images in a horizontal LinearLayout and lets the user pick a whole-star
 * rating by touch. XML attributes are read once in init, then updateStars builds the row. Each
 * setRating call clamps the value and rebuilds every star from scratch. Touch down and move events
 * map the x position to a star count, store it through setRating and report it to the listener.
 * Indicator mode turns off touch input only; setRating still changes the value from code.
 */
package com.cyvator.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.res.DrawableIds
import res.StyleableIds

class CustomRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private var numStars = 5
    private var rating = 0f
    private var isIndicator = false
    private var starSpacing = 16
    /**
     * The same two Drawable instances are handed to every star ImageView.
     */
    private val filledStar: Drawable? = ContextCompat.getDrawable(context, DrawableIds.starFilled)
    private val emptyStar: Drawable? = ContextCompat.getDrawable(context, DrawableIds.starEmpty)

    private var listener: OnRatingBarChangeListener? = null

    init {
        orientation = HORIZONTAL

        // Attributes are read only when the view is inflated from XML; a view built in code keeps
        // the defaults above.
        attrs?.let {
            val a: TypedArray = context.obtainStyledAttributes(it, StyleableIds.CustomRatingBar, 0, 0)
            numStars = a.getInt(StyleableIds.numStars, numStars)
            rating = a.getFloat(StyleableIds.rating, rating)
            isIndicator = a.getBoolean(StyleableIds.isIndicator, isIndicator)
            starSpacing = a.getInt(StyleableIds.starSpacing, starSpacing)
            a.recycle()
        }

        updateStars()
    }

    private fun updateStars() {
        removeAllViews()
        // starSpacing is treated as dp, e.g. 16 at density 2.0 gives a margin of 32 px.
        val spacingPx = (starSpacing * resources.displayMetrics.density).toInt()

        for (i in 1..numStars) {
            val starImageView = ImageView(context)
            val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // The last star gets no right margin, so spacing appears only between stars.
            if (i != numStars) {
                layoutParams.rightMargin = spacingPx
            }
            starImageView.layoutParams = layoutParams
            // A star is filled only when its index is at most the rating, so 3.5 fills stars one
            // to three.
            starImageView.setImageDrawable(if (i <= rating) filledStar else emptyStar)
            addView(starImageView)
        }
    }

    fun getRating(): Float {
        return rating
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isIndicator) {
            // Returning false leaves the touch unconsumed, so indicator bars do not react.
            return false
        }
        if (event != null) {
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                // Integer division gives each star an equal slot, e.g. width 500 and 5 stars give
                // 100 px; a touch at x 250 yields 2 + 1 = 3. Touches left of the first slot become
                // 1, and touches past the right edge are clamped by setRating.
                val starWidth: Int = width / numStars
                val touchX: Float = event.x
                val newRating: Int = ((touchX / starWidth).toInt() + 1).coerceAtLeast(1)
                setRating(newRating.toFloat())
                // The listener fires on every down and move event, even when the rating did not
                // change.
                listener?.onRatingChanged(this, rating)
            }
        }
        // Consuming the event keeps the move events of the gesture coming to this view.
        return true
    }

    fun setIsIndicator(isIndicator: Boolean) {
        this.isIndicator = isIndicator
    }

    fun setOnRatingBarChangeListener(listener: OnRatingBarChangeListener?) {
        this.listener = listener
    }

    fun setRating(rating: Float) {
        // Only the upper bound is clamped; values of zero or less are stored as given and show all
        // stars empty.
        this.rating = if (rating > numStars) numStars.toFloat() else rating
        updateStars()
    }

    companion object {

    }

    fun interface OnRatingBarChangeListener {
        fun onRatingChanged(ratingBar: CustomRatingBar, rating: Float)
    }
}
