/*
 * Gives StudioItem the image-label binding of a studio row, including the right icon it listens
 * on.
 */
package elrifen

import android.view.View
import adapter.BindingViewHolder
import app.ui.binding.ImageLabelBinding
import viewbinding.ViewHolderBindingDelegate

class LafitnessInfoViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding by ViewHolderBindingDelegate<ImageLabelBinding>(view)
}
