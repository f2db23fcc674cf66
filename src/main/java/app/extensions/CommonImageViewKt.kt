/*
 * Sets a CommonImageView from one of three sources: a transparent image with a color, a drawable
 * resource, or a URL loaded with Glide behind a shared placeholder.
 */
package app.extensions

import app.res.ColorIds
import app.res.DrawableIds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cyvator.xpass.common.CommonImageView

inline fun CommonImageView.setImageState(
    clear: Boolean = false,
    colorIdRes: Int = ColorIds.default_image_color,
    drawId: Int? = null,
    url: String? = null
) {
    // The branches are tested in order, so clear wins over drawId and drawId wins over url. With
    // all the defaults, nothing changes.
    when {
        clear -> {
            setImageResource(android.R.color.transparent)
            setColorRes(colorIdRes)
        }
        drawId != null -> setImageResource(drawId)
        url != null -> loadImageUrl(url)
    }
}

inline fun CommonImageView.loadImageUrl(url: String) {
    val requestOptionsBuilder = RequestOptions()
        .placeholder(DrawableIds.image_placeholder)
        .error(DrawableIds.image_placeholder)
    // Glide shows the placeholder while the image loads and also when the load fails, and it
    // center-crops the result.
    Glide.with(context)
        .load(url)
        .centerCrop()
        .apply(requestOptionsBuilder)
        .into(this)
}
