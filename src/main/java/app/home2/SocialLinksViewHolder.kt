/*
 * Holds the social-links row view and exposes its StudioItemBinding2 binding through a delegate.
 */
package app.home2

import adapter.BindingViewHolder
import android.view.View
import app.ui.binding.StudioItemBinding2
import viewbinding.ViewHolderBindingDelegate

class SocialLinksViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding by ViewHolderBindingDelegate<StudioItemBinding2>(view)
}
