/*
 * Binds one brand model into a brand row made of a label, a banner image and a container that can
 * pass a click to a BrandListener. The model's enabled flag drives all three parts: it sets the
 * label state, sets the image state, and decides whether a click handler is attached.
 */
package app.discover2

import android.view.View
import app.ui.base.BaseViewHolder
import app.ui.base.DebouncedClickListener
import app.extensions.dp
import app.extensions.setImageState
import app.res.ColorIds
import app.res.ResourceIds
import com.cyvator.xpass.common.CommonImageView
import com.cyvator.xpass.common.CommonLabel
import com.cyvator.xpass.common.CommonView
import com.cyvator.xpass.models.common.XpassDiscoverBrandModel

class BrandViewHolder(view: View) : BaseViewHolder(view) {

    private val image: CommonImageView =
        view.findViewById(ResourceIds.brandImage)

    private val label: CommonLabel =
        view.findViewById(ResourceIds.nameLabel)

    private val container: CommonView =
        view.findViewById(ResourceIds.brandContainer)


    fun bind(model: XpassDiscoverBrandModel, listener: BrandListener) {

        label.ensureIconView(125.dp, 25.dp, ColorIds.brandPlaceholder)
        label.setTextAndVisibility(model.enabled, model.name)


        image.setImageState(
            clear = model.enabled,
            url = model.bannerImageName,
        )

        label.text = model.name

        // The handler is attached only when enabled is false. scope is not declared in this class,
        // so it comes from the base holder or an import.
        if (model.enabled.not()) {
            container.setOnClickListener(
                DebouncedClickListener(
                    500L, scope = scope, action = {
                        listener.onBrandClick(model)
                    }
                ))
        }


    }
}
