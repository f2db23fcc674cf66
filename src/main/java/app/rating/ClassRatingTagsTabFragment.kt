/*
 * Shows the current review question's label and a row of toggleable tag buttons, and forwards
 * rating and tag changes to a review view model that it shares with the host activity. Each call
 * to onViewStateUpdate rebuilds the tag buttons from the state. Each button's checked listener
 * restyles that button and reports the tag's new value back to the view model.
 */
package app.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.di2.ViewModelProviderFactory
import app.inject.AbstractFragment
import app.insets.applyButtonStyle
import com.cyvator.R
import app.review.ReviewViewModel
import app.review.ViewState as ReviewViewState
import app.ui.binding.FormSectionBinding
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.cyvator.widget.CustomRatingBar
import viewbinding.FragmentBindingDelegate

class ClassRatingTagsTabFragment(
    viewModelFactory: ViewModelProviderFactory<ReviewViewModel>
) : AbstractFragment<ReviewViewState, Any>() {

    override val logTag = "ClassRatingTagsTabFragment"
    // The view model is shared with the hosting activity
    override val viewModel by activityViewModels<ReviewViewModel> { viewModelFactory }
    private val bindingDelegate = FragmentBindingDelegate<FormSectionBinding>(R.layout.fragment_class_rating_tags_tab)
    override val binding by bindingDelegate

    /**
     * The first argument to rateQuestion is always null here, so only the bar's rating value is
     * passed on.
     */
    private fun bindRatingBar() {
        binding.toolbarInclude.ratingBar.setOnRatingBarChangeListener(object :
            CustomRatingBar.OnRatingBarChangeListener {
            override fun onRatingChanged(
                ratingBar: CustomRatingBar,
                rating: Float
            ) {
                viewModel.rateQuestion(null, rating)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindRatingBar()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewStateUpdate(state: ReviewViewState) {
        // Returns when the fragment has no context, because creating buttons and reading the
        // spacing dimension both need one.
        val context = context ?: return
        // The section's expanded state follows the loading flag.
        binding.setExpanded(state.loading)
        val currentTabIndex = state.currentTabIndex
        // A null review or null question list counts as zero questions, so nothing is redrawn; for
        // example, with 3 questions an index of 3 skips the block and leaves any earlier buttons
        // in place.
        if (currentTabIndex < (state.review?.questions?.size ?: 0)) {
            val currentQuestion = state.review?.questions?.get(state.currentTabIndex)
            val availableTags = state.currentTags
            binding.setLabel(currentQuestion?.text)
            // Clears the buttons from the previous update so that repeated state updates do not
            // stack duplicate tags.
            binding.chipGroup.removeAllViews()
            for (tag in availableTags) {
                val button = MaterialButton(context)
                button.text = tag.name
                // The starting style comes from the tag's isSelected flag.
                button.applyButtonStyle(if (tag.isSelected) SELECTED else UNSELECTED)
                val params: FlexboxLayout.LayoutParams =
                    FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val space = context.resources.getDimensionPixelSize(R.dimen.tag_spacing)
                // Each button gets the margin on both sides, so neighbouring buttons end up twice
                // tag_spacing apart.
                params.setMargins(space, 0, space, 0)
                button.layoutParams = params

                button.isCheckable = true
                // Restyles the button on every check change, but reports it to the view model only
                // when a current question was found.
                button.addOnCheckedChangeListener { view, isChecked ->
                    button.applyButtonStyle(if (isChecked) SELECTED else UNSELECTED)
                    currentQuestion?.let { viewModel.toggleTag(tag, isChecked) }
                }
                binding.chipGroup.addView(button)
            }
        }
    }

    /**
     * These are style resource ids passed to applyButtonStyle.
     */
    companion object {
        private val SELECTED = R.style.TagButton_Selected
        private val UNSELECTED = R.style.TagButton_Unselected
    }
}
