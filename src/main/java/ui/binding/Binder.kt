package ui.binding

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import o3.h0_2
import o3.n_2
import pm.b_2

/** Glide-backed image loading for bindings. */
class Binder(private val requestManager: RequestManager) {

    fun ImageView.setDrawableResource(resource: Int) {
        setImageDrawable(h.a_2.b(context, resource))
    }

    fun ImageView.loadTransformed(
        resource: Int,
        noFade: Boolean,
        cornerRadius: Float,
        cropCircle: Boolean,
    ) {
        var image = requestManager.load(resource)
        val options: BaseRequestOptions<RequestOptions> = RequestOptions()
        if (noFade) options.d()
        val transformations = mutableListOf<Transformation<Bitmap>>()
        // Transformations run in list order, so rounding happens before the circle crop.
        if (cornerRadius > 0) transformations.add(h0_2(cornerRadius.toInt()))
        if (cropCircle) transformations.add(n_2())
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
        listener: x3.f_2<Drawable>?
    ) {
        var request = requestManager.load(url)
        val transformations = mutableListOf<Transformation<Bitmap>>()
        var options: BaseRequestOptions<RequestOptions> = RequestOptions()
        placeholder?.let { options.p0(it) }
        fallback?.let { options.j(it) }
        // Glide applies these in list order: centre crop, circle crop, corners, then blur.
        // Reordering changes the result.
        if (centerCrop) transformations.add(o3.l_2())
        if (cropCircle) transformations.add(n_2())
        if (cornerRadius > 0) transformations.add(h0_2(cornerRadius.toInt()))
        if (blurRadius > 0) transformations.add(b_2(blurRadius.toInt()))
        // Options are only replaced when there is at least one transformation.
        if (transformations.size > 0) options = options.transform(*transformations.toTypedArray())
        // A thumbnailRes of 0 means no thumbnail. Thumbnail and error requests get the same
        // options as the main image.
        if (thumbnailRes != 0) request = request.thumbnail(requestManager.load(thumbnailRes).apply(options))
        // A null errorRes adds no error request.
        errorRes?.let { request = request.error(requestManager.load(it).apply(options)) }
        if (crossFade) request = request.transition(q3.k_2.k())

        request.apply(options).into(this)
    }
}
