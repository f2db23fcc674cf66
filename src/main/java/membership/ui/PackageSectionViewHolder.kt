package membership.ui

import android.view.View
import adapter.BindingViewHolder
import com.cyvator.databinding.ItemPackageSectionBinding
import viewbinding.ViewHolderBindingDelegate

/**
 * Holder for the package section header layout, binding resolved through the delegate.
 */
class PackageSectionViewHolder(view: View): BindingViewHolder(view) {
    val itemBinding: ItemPackageSectionBinding by ViewHolderBindingDelegate(view)
}
