package app.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.res.DrawableIds
import com.bumptech.glide.Glide

/**
 * The placeholder is shown while loading and on error.
 */
inline fun ImageView.loadImageUrl(url: String) {
    val requestOptionsBuilder = x3.g_2()
        .o0(DrawableIds.image_placeholder)
        .k(DrawableIds.image_placeholder)
    Glide.with(context)
        .load(url)
        .o()
        .apply(requestOptionsBuilder)
        .into(this)
}

/**
 * The tint replaces any existing tint with a single colour for all states.
 */
inline fun ImageView.setTintColorRes(context: Context, colorRes: Int) {
    ImageViewCompat.setImageTintList(
        this,
        ColorStateList.valueOf(
            ContextCompat.getColor(context, colorRes)
        )
    )
}
