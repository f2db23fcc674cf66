/*
 * Helpers for plain ImageViews: one loads a URL through Glide with the shared placeholder and
 * center-crop, and one tints the image with a color resource.
 */
package app.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.res.DrawableIds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

inline fun ImageView.loadImageUrl(url: String) {
    val requestOptionsBuilder = RequestOptions()
        .placeholder(DrawableIds.image_placeholder)
        .error(DrawableIds.image_placeholder)
    Glide.with(context)
        .load(url)
        .centerCrop()
        .apply(requestOptionsBuilder)
        .into(this)
}

/**
 * Replaces the image tint with one color, resolved from the given context and applied to every
 * state. ImageViewCompat applies the tint list on older API levels too.
 */
inline fun ImageView.setTintColorRes(context: Context, colorRes: Int) {
    ImageViewCompat.setImageTintList(
        this,
        ColorStateList.valueOf(
            ContextCompat.getColor(context, colorRes)
        )
    )
}
