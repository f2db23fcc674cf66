/*
 * Shows a bottom sheet with a label and a description taken from its navigation arguments. When a
 * nonzero trim length is passed, the description is shortened and gets bold expand and collapse
 * labels. Clicks reach the sheet through the binding's click handler and are dispatched as a
 * LoadClick event. That event goes to an ExploreViewModel built by the injected factory.
 */
package com.cyvator.account

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.navArgs
import app.actions.NewFeaturesTutorialArgs
import app.ui.binding.ReadMoreBinding
import app.di2.ViewModelProviderFactory
import app.inject.AbstractSheetFragment
import app.performance.ExploreEvent
import app.performance.ExploreViewModel
import app.performance.ExploreViewState
import app.res.LayoutIds
import app.res.ResourceIds2
import app.res.TextColorRes
import viewbinding.FragmentBindingDelegate

class NewFeaturesTutorialSheet
(viewModelFactory: ViewModelProviderFactory<ExploreViewModel>) :
    AbstractSheetFragment<ExploreViewState, ExploreEvent>(), View.OnClickListener {

    // The view model is scoped to this fragment's own store, so it lives only as long as the sheet
    // and is not shared with the host screen.
    override val viewModel: ExploreViewModel by createViewModelLazy(
        ExploreViewModel::class,
        { viewModelStore },
        { defaultViewModelCreationExtras },
        { viewModelFactory }
    )

    private val args: NewFeaturesTutorialArgs by navArgs()
    override val binding: ReadMoreBinding by FragmentBindingDelegate(LayoutIds.sheetNewFeaturesTutorial)

    override fun getTheme() = TextColorRes.bottomSheetTheme

    override fun onClick(v: View?) {
        dispatchEvent(ExploreEvent.LoadClick)
    }

    override fun setupView() {
        binding.apply {
            setLabel(args.label)
            setText(args.description)

            // A trim length of 0 skips the whole block, so the text view keeps its default labels
            // and trimming.
            val maxTextLines = args.trimLength
            if (maxTextLines != 0) {
                // The builder starts empty, so start is 0 and the bold span covers exactly the
                // appended label; SpannedString then fixes it as an immutable copy.
                readMoreText.setTrimExpandedText(SpannableStringBuilder().apply {
                    val start = length
                    append(getString(ResourceIds2.more1))
                    setSpan(StyleSpan(Typeface.BOLD), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }.let { SpannedString(it) })

                readMoreText.setTrimCollapsedText(SpannableStringBuilder().apply {
                    val start = length
                    append(getString(ResourceIds2.more))
                    setSpan(StyleSpan(Typeface.BOLD), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }.let { SpannedString(it) })

                readMoreText.setTrimLength(maxTextLines)
            }
            // The sheet registers itself as the only listener, so onClick dispatches LoadClick
            // regardless of which view was tapped.
            setClickHandler(this@NewFeaturesTutorialSheet)
        }
    }
}
