/*
 * Loads and styles ImageView content through the RequestManager given at construction. The helpers
 * are ImageView extension members, so they can only be called within a Binder scope.
 * loadTransformed and loadImage each build a RequestOptions and collect Bitmap transformations
 * into a list. They pass that list to Glide in one transform call, then load into the view.
 */
package ui.binding

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import jp.wasabeef.glide.transformations.BlurTransformation

/** Glide-backed image loading for bindings. */
class Binder(private val requestManager: RequestManager) {

    fun ImageView.setDrawableResource(resource: Int) {
        setImageDrawable(AppCompatResources.getDrawable(context, resource))
    }

    /** Tints the image with the colour resource [tintColor]; 0 removes the tint. */
    fun ImageView.setTint(tintColor: Int) {
        // Zero means no colour resource, so the filter is cleared instead of looking a colour up.
        if (tintColor != 0) {
            // SRC_IN keeps the image's alpha but replaces its colours with the tint.
            setColorFilter(ContextCompat.getColor(context, tintColor), PorterDuff.Mode.SRC_IN)
        } else {
            clearColorFilter()
        }
    }

    fun ImageView.loadTransformed(
        resource: Int,
        noFade: Boolean,
        cornerRadius: Float,
        cropCircle: Boolean,
    ) {
        var image = requestManager.load(resource)
        val options: BaseRequestOptions<RequestOptions> = RequestOptions()
        if (noFade) options.dontAnimate()
        val transformations = mutableListOf<Transformation<Bitmap>>()
        // cornerRadius is truncated to whole pixels, so 4.7 rounds with 4. Glide applies the list
        // in order, so here rounding comes before the circle crop.
        if (cornerRadius > 0) transformations.add(RoundedCorners(cornerRadius.toInt()))
        if (cropCircle) transformations.add(CircleCrop())
        options.transform(*transformations.toTypedArray())
        image = image.apply(options)
        image.into(this)
    }

    fun ImageView.loadImage(
        url: String?,
        placeholder: Drawable?,
        thumbnailRes: Int,
        errorRes: Int?,
        fallback: Drawable?,
        blurRadius: Float,
        cornerRadius: Float,
        cropCircle: Boolean,
        centerCrop: Boolean,
        crossFade: Boolean,
        listener: RequestListener<Drawable>?
    ) {
        // A null url is passed on to Glide, which then shows the fallback drawable if one is set.
        var request = requestManager.load(url)
        val transformations = mutableListOf<Transformation<Bitmap>>()
        var options: BaseRequestOptions<RequestOptions> = RequestOptions()
        placeholder?.let { options.placeholder(it) }
        fallback?.let { options.fallback(it) }
        if (centerCrop) transformations.add(CenterCrop())
        if (cropCircle) transformations.add(CircleCrop())
        // The order is center crop, circle crop, rounding, then blur. For example, a cornerRadius
        // of 8.9 rounds with 8 px.
        if (cornerRadius > 0) transformations.add(RoundedCorners(cornerRadius.toInt()))
        if (blurRadius > 0) transformations.add(BlurTransformation(blurRadius.toInt()))
        // options is reassigned only when at least one transformation exists. With none, it
        // carries just the placeholder and fallback.
        if (transformations.size > 0) options = options.transform(*transformations.toTypedArray())
        // A thumbnailRes of 0 means no thumbnail. Otherwise the thumbnail gets the same options,
        // so it is cropped and blurred like the full image.
        if (thumbnailRes != 0) request = request.thumbnail(requestManager.load(thumbnailRes).apply(options))
        errorRes?.let { request = request.error(requestManager.load(it).apply(options)) }
        if (crossFade) request = request.transition(DrawableTransitionOptions.withCrossFade())

        // The options are applied last, after the thumbnail, error and transition are attached to
        // the request.
        request.apply(options).into(this)
    }
}
