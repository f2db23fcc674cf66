/*
 * Binds a studio model into a row with a brand label, the studio name, a banner image, distance
 * text and a favorite button, and passes favorite clicks to a StudioListener. The model's
 * placeholder flag goes to every widget setter, and it also decides whether a click handler is
 * attached.
 */
package app.studio4

import android.view.View
import android.widget.Button
import app.ui.base.BaseViewHolder
import app.ui.base.DebouncedClickListener
import app.extensions.dp
import app.extensions.setImageState
import app.extensions.setTextOrBlank
import app.res.ResourceIds
import app.res.ResourceIds2
import com.cyvator.xpass.common.CommonImageView
import com.cyvator.xpass.common.CommonLabel
import com.cyvator.xpass.models.common.XpassStudioModel

class StudioViewHolder(view: View) : BaseViewHolder(view) {

    private val name: CommonLabel = view.findViewById(ResourceIds.nameLabel)
    private val location: CommonLabel = view.findViewById(ResourceIds.locationLabel)
    private val image: CommonImageView = view.findViewById(ResourceIds.studioImage)
    private val status: CommonLabel = view.findViewById(ResourceIds.distanceLabel)
    private val favorite: Button = view.findViewById(ResourceIds.favoriteButton)


    fun bind(model: XpassStudioModel, listener: StudioListener) {


        // ensureIconView runs with fixed dp sizes on every bind, before setTextAndVisibility.
        name.ensureIconView(90.dp, 20.dp)
        location.ensureIconView(60.dp, 15.dp)
        status.ensureIconView(90.dp, 15.dp)

        name.setTextAndVisibility(model.placeholder, model.brand.getBrandLabel())
        location.setTextAndVisibility(model.placeholder, model.name)

        image.setImageState(
            clear = model.placeholder,
            url = model.bannerImageName
        )

        // The distance string is built from distanceFormat and distanceMiles even for
        // placeholders, because the argument is evaluated before the call.
        status.setTextAndVisibility(
            model.placeholder, status.context.getString(
                ResourceIds2.distanceFormat,
                model.distanceMiles
            )
        )

        favorite.setTextOrBlank(
            useLocalized = model.placeholder, text = favorite.context.getString(ResourceIds2.favoriteText)
        )

        // Only non-placeholder studios get a handler, with 500L as the first argument and scope
        // coming from outside this class.
        if (model.placeholder.not()) {
            favorite.setOnClickListener(DebouncedClickListener(500L, scope = scope,
                action = {
                    listener.onFavoriteClick(model)
                }))
        }
    }
}
