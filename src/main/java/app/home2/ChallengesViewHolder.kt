/*
 * View holder for the challenges item, exposing its layout binding through a delegate over the
 * item view.
 */
package app.home2

import adapter.BindingViewHolder
import android.view.View
import app.ui.binding.RecyclerBindingBase
import viewbinding.ViewHolderBindingDelegate

class ChallengesViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding: RecyclerBindingBase by ViewHolderBindingDelegate<RecyclerBindingBase>(view)
}
