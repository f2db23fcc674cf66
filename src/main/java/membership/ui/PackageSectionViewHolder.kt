/*
 * Row holder exposing a TitleSubtitleBinding for its view; TitleSectionItem binds the section
 * title and subtitle through it.
 */
package membership.ui

import android.view.View
import adapter.BindingViewHolder
import app.ui.binding.TitleSubtitleBinding
import viewbinding.ViewHolderBindingDelegate

class PackageSectionViewHolder(view: View): BindingViewHolder(view) {
    val itemBinding: TitleSubtitleBinding by ViewHolderBindingDelegate(view)
}
