package app.schedule.items

import android.view.View
import com.cyvator.databinding.LayoutInstructorRatingBinding
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

/**
 * Holder for rating rows. The binding comes from the view.
 */
class RatingViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding: LayoutInstructorRatingBinding by ViewHolderBindingDelegate(view)
}
