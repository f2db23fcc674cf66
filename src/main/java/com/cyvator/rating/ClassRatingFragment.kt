/*
 * Runs a full-height bottom-sheet review flow driven by a ReviewViewModel shared at activity
 * scope. On view creation it passes the navigation argument to the view model, makes the sheet
 * non-cancelable and starts feeding view-model events into handleAction. Each view-state update
 * syncs the pager's page and input flags and builds the pager adapter once. Page changes then call
 * showStep, which asks the view model which action the page maps to and reshapes the button, hint,
 * counter and footer views to match. onStart forces the sheet open at full height.
 */
package com.cyvator.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.di2.ViewModelProviderFactory
import app.inject.AbstractSheetFragment
import app.inject.NavigationAction
import web.LocationObserver
import app.rating.ClassRatingFragmentArgs
import app.rating.ClassRatingPagerAdapter
import app.rating.ClassRatingView
import app.review.ReviewAction
import app.review.ReviewViewModel
import app.review.ViewState as ReviewViewState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cyvator.R
import com.cyvator.core.Refreshable2
import app.ui.binding.PagerScreenBinding as FragmentClassRatingBinding
import viewbinding.FragmentBindingDelegate

class ClassRatingFragment(
    val viewModelFactory: ViewModelProviderFactory<ReviewViewModel>,
) : AbstractSheetFragment<ReviewViewState, Any>(),
    ClassRatingView, Refreshable2 {

    override val binding: FragmentClassRatingBinding by FragmentBindingDelegate(R.layout.fragment_class_rating)
    private val args: ClassRatingFragmentArgs by navArgs()

    /**
     * Activity scope means other fragments of the same activity that ask for it this way get this
     * same instance, and it outlives this sheet's dismissal.
     */
    override val viewModel: ReviewViewModel by activityViewModels(factoryProducer = { viewModelFactory })
    /**
     * Stays null until the first view state arrives; setupPager uses that null check to build the
     * adapter and register the page callback once.
     */
    private var pagerAdapter: ClassRatingPagerAdapter? = null

    override fun refresh() {
        TODO("Not yet implemented")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val instructorReview = args.instructorReview
        viewModel.submitReview(instructorReview)
        // Blocks closing by back press or outside touch, so the sheet closes through explicit
        // dismiss() calls.
        isCancelable = false
        // The collector is bound to the fragment's lifecycle and stays suspended while the
        // fragment is below STARTED.
        lifecycleScope.launchWhenStarted {
            viewModel.events.collect {
                handleAction(it)
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun showReviews() {
        viewModel.onLeaveReviewClicked()
    }

    override fun showEmptyState() {
        viewModel.onCloseClicked()
        dismiss()
    }

    override fun requireInflatedView(): View {
        return binding.contentLayout
    }

    override fun handleAction(action: NavigationAction) {
        // Dismiss and Back both close the sheet; any action not matched here goes to the base
        // class.
        when (action) {
            is NavigationAction.Dismiss, is NavigationAction.Back -> dismiss()
            is NavigationAction.Navigate2 -> {
                // Screen names other than leave_review are ignored, and the cast throws if data is
                // not a String.
                when (action.screenName) {
                    "leave_review" -> snackbarHelper.open(action.data as String)
                }
            }
            else -> super.handleAction(action)
        }
    }

    /**
     * Later calls with new state.tabs leave the existing adapter unchanged.
     */
    private fun setupPager(state: ReviewViewState) {
        if (pagerAdapter == null) {
            pagerAdapter = ClassRatingPagerAdapter(this, viewModelFactory, state.tabs)
            binding.pager.adapter = pagerAdapter
            binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Fires for swipes and for setCurrentItem in onViewStateUpdate alike, so
                    // showStep runs for every page the pager lands on.
                    showStep(position)
                    super.onPageSelected(position)
                }
            })
            binding.setViewModel(this)
        }
    }

    override fun setupView() {
        val title = viewModel.title
        val subtitle = viewModel.subtitle
        with(binding) {
            captionText.text = subtitle
            subtitleText.text = title
        }
        val context = requireContext()
        snackbarHelper.attach(context)
        addLifecycleObserver(snackbarHelper)
        super.setupView()
    }

    /**
     * CLOSE and LEAVE_REVIEW hide the pager and footer and show the hint, while SUBMIT and NEXT
     * change only the button text, so visibility set by an earlier CLOSE or LEAVE_REVIEW step
     * stays as it was.
     */
    private fun showStep(index: Int) {
        val action = viewModel.getActionAt(index)
        viewModel.selectTab(index)
        with(binding) {
            // Each branch's last expression becomes the button text, so this when must stay
            // exhaustive over ReviewAction.
            primaryButton.text = when (action) {
                ReviewAction.CLOSE -> {
                    footerLayout.isVisible = false
                    pager.isVisible = false
                    hintText.isVisible = true
                    counterText.isVisible = false
                    getString(R.string.close)
                }

                ReviewAction.SUBMIT -> getString(R.string.submit)
                ReviewAction.NEXT -> getString(R.string.next)
                ReviewAction.LEAVE_REVIEW -> {
                    pageLabel.isVisible = true
                    hintText.isVisible = true
                    pager.isVisible = false
                    counterText.isVisible = true
                    footerLayout.isVisible = false
                    counterText.text = getString(R.string.close)
                    hintText.text = getString(R.string.rate_our_teachers)
                    getString(R.string.leave_reviews)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Does nothing if the dialog or the Material sheet container is absent; this runs on every
        // start.
        val bsDialog = dialog
        val bottomSheet: View? =
            bsDialog?.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let { sheet ->
            BottomSheetBehavior.from(sheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                // With STATE_EXPANDED this keeps the sheet from settling at the collapsed peek
                // height.
                skipCollapsed = true
                isHideable = false  //prevents user to swipe down and hide the sheet
            }
            // The cast relies on the Material dialog placing the sheet in a CoordinatorLayout;
            // reassigning the params applies the full height and the top margin.
            sheet.layoutParams = sheet.layoutParams.apply {
                with(this as CoordinatorLayout.LayoutParams) {
                    height = CoordinatorLayout.LayoutParams.MATCH_PARENT
                    topMargin = resources.getDimension(R.dimen.bottom_sheet_top_margin).toInt()
                }
            }
        }
    }

    override fun onViewStateUpdate(state: ReviewViewState) {
        super.onViewStateUpdate(state)
        // Scrolls only when the index differs, so repeated states do not restart the smooth
        // scroll.
        if (binding.pager.currentItem != state.currentTabIndex)
            binding.pager.setCurrentItem(state.currentTabIndex, true)

        binding.setEnabledFlag(state.loading)
        binding.pager.isUserInputEnabled = state.isViewPagerScrollingEnabled
        // Runs on every update, but builds the pager only the first time.
        setupPager(state)
    }

    /**
     * Built when the fragment is constructed, but attached to a context only in setupView.
     */
    private val snackbarHelper = LocationObserver(false)
}
