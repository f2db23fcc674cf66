package elrifen

import android.view.View
import adapter.BindingViewHolder
import com.cyvator.databinding.ItemStudioInfoBinding
import viewbinding.ViewHolderBindingDelegate

/**
 * Gives typed access to the studio information layout.
 */
class StudioInfoViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding by ViewHolderBindingDelegate<ItemStudioInfoBinding>(view)
}
