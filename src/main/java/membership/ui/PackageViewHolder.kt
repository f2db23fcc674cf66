package membership.ui

import android.view.View
import adapter.BindingViewHolder
import com.cyvator.databinding.ItemPackageBinding
import viewbinding.ViewHolderBindingDelegate

/**
 * Holder for a single package row and its binding.
 */
class PackageViewHolder(view: View): BindingViewHolder(view) {
    val itemBinding: ItemPackageBinding by ViewHolderBindingDelegate(view)
}
