package elrifen

import android.view.View
import adapter.BindingViewHolder
import com.cyvator.databinding.ItemLafitnessInfoBinding
import viewbinding.ViewHolderBindingDelegate

/**
 * Gives typed access to the studio image row layout.
 */
class LafitnessInfoViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding by ViewHolderBindingDelegate<ItemLafitnessInfoBinding>(view)
}
