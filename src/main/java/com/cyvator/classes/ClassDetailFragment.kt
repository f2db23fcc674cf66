/*
 * Shows one class. The fragment sends user and lifecycle events to ClassDetailViewModel, draws
 * each view state it gets back into a toolbar header binder and an item list, and turns navigation
 * actions into nav controller calls. onViewInflated wires the list, the app bar listener and the
 * toolbar, then sends ShowClassDetails built from the nav arguments, which starts the flow. Each
 * view state rewrites the BookingStatusViewModel fields and, when class details are present,
 * rebuilds the whole item list. The item click handlers are method references, and each one only
 * sends an event.
 */
package com.cyvator.classes

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ObservableState
import app.classdetail.BookingStatusViewModel
import app.classdetail.ClassDetailCallbacks
import app.classdetail.ClassDetailFragmentArgs
import app.di2.ViewModelProviderFactory
import app.inject.AbstractFragment
import app.inject.NavigationAction
import app.res.AppConfig
import app.res.LayoutIds
import navigation.BookingNavigationDirections as NavDestinations
import com.cyvator.R
import app.schedule.items.InstructorRatingItem
import classdetail.ClassDetailEvent
import classdetail.ClassDetailViewModel
import classdetail.ViewState as ClassDetailViewState
import com.cyvator.api.entities.Room
import com.cyvator.api.entities.response.Booking
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.booking.entities.SpotSelectionDto
import com.cyvator.core.booking.wrappers.BookingRequestParams
import com.cyvator.core.classes.entities.ClassDetailDto
import app.ui.binding.CollapsingListBinding2 as FragmentClassDetailBinding
import decoration.SpacingItemDecoration
import app.insets.addItemDecorationOnce
import extensions.getColorInAttr
import kotlin.math.abs
import app.ui.adapter.BindingItem
import adapter.ItemAdapter
import schedule.list.BookingSpotItem
import schedule.list.ClassDescriptionItem
import schedule.list.InstructorItem
import com.google.android.material.appbar.AppBarLayout
import studios.isBftBrand
import viewbinding.FragmentBindingDelegate

/**
 * The view model factory comes in through the constructor, so the fragment must be created by
 * something that supplies it; viewModels uses the factory lazily on first access.
 */
class ClassDetailFragment(
    viewModelFactory: ViewModelProviderFactory<ClassDetailViewModel>
) : AbstractFragment<ClassDetailViewState, ClassDetailEvent>(),
    ClassDetailCallbacks {

    /**
     * Shared by the app bar offset listener and the toolbar include: active tracks full collapse,
     * count holds a theme color, and title holds the class name.
     */
    private val appBarState = ObservableState()
    override val viewModel: ClassDetailViewModel by viewModels { viewModelFactory }
    private val adapter = ItemAdapter()
    override val binding by FragmentBindingDelegate<FragmentClassDetailBinding>(LayoutIds.fragmentClassDetail)
    /**
     * Header fields for the toolbar; it gets its Context in onViewInflated before being handed to
     * the binding.
     */
    private val binder = BookingStatusViewModel()
    private val navArgs: ClassDetailFragmentArgs by navArgs<ClassDetailFragmentArgs>()

    /**
     * The private handlers below are passed as method references to list items in submitListItems,
     * so a click becomes one view model event and nothing is handled here directly.
     */
    private fun displayClassRoom(bookingId: String, scheduleId: String, selectedRoom: Room) {
        sendEvent(ClassDetailEvent.ShowClassLayout(bookingId, scheduleId, selectedRoom))
    }

    private fun instructorClickAction() {
        sendEvent(ClassDetailEvent.Refresh)
    }

    private fun onInstructorFavoriteClick() {
        sendEvent(ClassDetailEvent.Close)
    }

    private fun onStudioClick() {
        sendEvent(ClassDetailEvent.Load)
    }

    private fun onStudioFavoriteClick() {
        sendEvent(ClassDetailEvent.Reload)
    }

    override val logTag: String = "ClassDetailFragment"

    /**
     * Callback from ClassDetailCallbacks; it sends Back to the view model rather than popping the
     * back stack here.
     */
    override fun onClassDetailAction() {
        sendEvent(ClassDetailEvent.Back)
    }

    /**
     * Only Navigate2 actions are handled here; unmatched screen names and every other action type
     * go to the base class. Each branch casts action.data to the type its destination needs, so a
     * wrong payload throws ClassCastException, except class_layout, which uses a safe cast and
     * does nothing on a mismatch; referral_splash ignores the data.
     */
    override fun onNavigationAction(action: NavigationAction) {
        when {
            action is NavigationAction.Navigate2 -> {
                when (action.screenName) {
                    "auth" -> {
                        findNavController().navigate(NavDestinations.findNewStudio(action.data as NavigationParams))
                    }
                    "studio_beldania" -> {
                        // Only the studio id is passed; all other elriFen arguments keep their
                        // defaults.
                        findNavController().navigate(ClassDetailDirections.elriFen(action.data as String))
                    }
                    "instructor_detail" -> {
                        // The pair is (instructor id, studio id); a null first value makes the
                        // navigation a no-op.
                        navigateToInstructorDetails(@Suppress("UNCHECKED_CAST") (action.data as Pair<String?, String>))
                    }
                    "referral_splash" -> findNavController().navigate(ClassDetailDirections.referralSplash())
                    "class_layout" -> {
                        (action.data as? SpotSelectionDto)?.let {
                            findNavController().navigate(NavDestinations.displaySpotSelection(it))
                        }
                    }
                    "booking_confirmation" -> {
                        // Goes through the base class navigateTo instead of findNavController and
                        // labels the request with the source screen name.
                        this.navigateTo(
                            NavDestinations.displayBookingConfirmation(
                                action.data as BookingRequestParams,
                                "Class Detail Screen"
                            )
                        )
                    }
                    else -> // fall back
                        super.onNavigationAction(action)
                }
            }
            else -> super.onNavigationAction(action)
        }
    }

    override fun refresh() {
        // Requires scheduleId in the nav arguments; when it is null, the !! throws
        // NullPointerException.
        sendEvent(ClassDetailEvent.Retry(navArgs.scheduleId!!))
    }

    override fun onViewInflated() {
        super.onViewInflated()
        binding.run {
            setContentState(this@ClassDetailFragment)
            // Set before the binder is handed to setToolbarState, so it has a context when the
            // toolbar binds.
            binder.context = requireContext()
            setToolbarState(binder)
            recyclerView.run {
                layoutManager = LinearLayoutManager(context)
                adapter = this@ClassDetailFragment.adapter
                addItemDecorationOnce(SpacingItemDecoration(requireContext(), 1, false))
            }
            appBar.apply {
                // verticalOffset grows more negative as the bar collapses, so abs(offset) equals
                // totalScrollRange only when fully collapsed: with a range of 300, an offset of
                // -300 gives active true and -120 gives false.
                addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                    appBarState.active = abs(verticalOffset) - totalScrollRange == 0
                })
            }
            // count receives a resolved theme color int here, not a number of items.
            appBarState.count = requireContext().getColorInAttr(R.attr.themeProgressTintColor)
            toolbarInclude.run {
                setItem(appBarState)
                setModel(this@ClassDetailFragment)
            }
        }
        // Sent after the adapter, listener and toolbar are wired, so the state updates it triggers
        // find the views in place.
        sendEvent(
            ClassDetailEvent.ShowClassDetails(
                navArgs.classDetails,
                navArgs.scheduleId,
                navArgs.shouldOpenSpotSelection
            )
        )
    }

    /**
     * The binder fields are rewritten on every update, and setCount(null) clears the count each
     * time.
     */
    override fun onViewStateUpdate(viewState: ClassDetailViewState) {
        super.onViewStateUpdate(viewState)
        binder.run {
            isClosed = viewState.isLoading
            status = viewState.footerState
            setCount(null)
            error = viewState.errorMessage
            isFull = AppConfig.settings.isBftBrand()
        }
        // Skipped when classDetails is null, so the header text and the list keep their previous
        // contents.
        viewState.classDetails?.run {
            binder.run {
                title = name ?: getString(R.string.classNameFallback)
                price = subtitle
                // The flag swaps the two lines: true puts the date formatted with E MMM dd in
                // secondaryText and the time range in primaryText, and false does the reverse.
                if (viewState.showDateAboveTime) {
                    secondaryText = date.formatDate("E MMM dd")
                    primaryText = timeRange
                } else {
                    secondaryText = timeRange
                    primaryText = date.formatDate("E MMM dd")
                }
                imageUrl = headerImage
            }
            // The collapsed toolbar title falls back to an empty string, while the header title
            // uses the localized fallback.
            appBarState.title = name ?: ""
            submitListItems(this, viewState.booking, viewState)
        }
    }

    /**
     * Builds the list in a fixed order: instructor if present, booking spot only when the booking
     * has both a seat and a room, the description always, then rating if review data exists. The
     * adapter's items are replaced with this full list on each call.
     */
    private fun submitListItems(
        details: ClassDetailDto,
        booking: Booking?,
        viewState: ClassDetailViewState
    ) {
        val items = arrayListOf<BindingItem<*>>().apply {
            details.instructor?.let { instructor ->
                this += InstructorItem(
                    instructor, viewState.instructorFavoriteState, ::instructorClickAction,
                    ::onInstructorFavoriteClick, viewState.isLoggedIn
                )
            }
            booking?.run {
                // Copied to locals so the null checks below smart-cast them.
                val seatId = seatId
                val room = room
                if (seatId != null && room != null) {
                    // this@apply is needed because inside booking.run, this is the Booking, not
                    // the list.
                    this@apply += BookingSpotItem(id, seatId, room, ::displayClassRoom)
                }
            }
            this += ClassDescriptionItem(
                details,
                viewState.studioFavoriteState,
                ::onStudioFavoriteClick,
                ::onStudioClick,
                viewState.isLoggedIn
            )
            viewState.instructorReviewDataModel?.run {
                this@apply += InstructorRatingItem(this)
            }
        }
        adapter.setItems(items, true)
    }

    private fun navigateToInstructorDetails(instructorDetails: Pair<String?, String>) {
        instructorDetails.first?.let { instructorId ->
            findNavController().navigate(
                ClassDetailDirections.instructorDetails(
                    instructorId,
                    instructorDetails.second
                )
            )
        }
    }
}
