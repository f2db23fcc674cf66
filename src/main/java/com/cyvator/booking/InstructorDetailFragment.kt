/*
 * Shows an instructor's profile and bookable schedule. It turns SchedulePresenter states into a
 * RecyclerView list and turns user clicks into ScheduleEvents. onViewInflated wires up the list, a
 * sticky time-period header and the collapsing app bar, then sends one InitEvent built from the
 * navigation arguments. Each Content state rebuilds the whole list in a fixed order. The click
 * handlers only send events or open the edit bottom sheet, and the NavigationActions the presenter
 * emits are mapped by screen name onto navigation destinations in onNavigationAction.
 * sessionAdapter and toolbarState are shared by the setup code, the state rendering and the header
 * binding.
 */
package com.cyvator.booking

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.BindingItem
import adapter.ItemAdapter
import app.binding.ObservableState
import app.booking.mapping.BookableClass
import app.booking.mapping.toEditOptionsFromClass
import app.booking.mapping.toEditOptions
import app.booking.mapping.fromScheduleItem
import app.booking2.BookingOption as BookActionType
import app.booking2.ScheduleEvent
import app.booking2.ScheduleState
import app.booking2.ScheduleTab
import app.booking2.SchedulePresenter
import app.booking2.StudioListView
import app.di2.ViewModelProviderFactory
import app.extensions.toPlainText
import app.fragments.InstructorDetailFragmentArgs
import app.fragments.SaveListener
import app.inject.NavigationAction
import app.insets.showDatePicker
import app.insets.disableChangeAnimations
import app.insets.getColorCompat as getThemeColor
import app.media.ValidationMessage
import app.res.AppConfig
import navigation.BookingNavigationDirections as NavDestinations
import com.cyvator.R
import app.schedule.items.BookingItemBinder
import app.schedule.items.ClassScheduleFlags
import app.schedule.items.ClassesTabsItem
import app.schedule.items.InstructorScheduleItem as DateSelectorItem
import app.schedule.items.ErrorRetryItem
import app.schedule.items.InstructorDescriptionItem
import app.schedule.items.InstructorRatingItem
import app.schedule.items.SessionInstructorFlags
import app.schedule.items.SessionInstructorItem
import app.schedule.items.SessionTimePeriodItem
import com.cyvator.core.Refreshable as ScreenCallbacks
import app.shimmer.ShimmerItem
import app.studio2.BookingStatus2
import app.studio2.InstructorScheduleDto
import app.studio2.SessionClassDto
import app.ui.binding.ShimmerHomeBinding as FragmentInstructorDetailBinding
import com.google.android.material.appbar.AppBarLayout
import com.cyvator.core.LocationFragment
import com.cyvator.core.StickyHeaderDecoration
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.booking.wrappers.BookingRequestParams
import com.cyvator.core.classes.entities.ClassDetailDto
import kotlin.math.abs
import org.joda.time.LocalTime
import studios.isFeatureFlagged
import viewbinding.FragmentBindingDelegate

class InstructorDetailFragment(
    viewModelFactory: ViewModelProviderFactory<SchedulePresenter>
) : LocationFragment<ScheduleState, ScheduleEvent>(), ScreenCallbacks, SaveListener, StudioListView {

    /**
     * Resolved lazily through the injected factory, so the presenter is created on first access
     * from setup or event sending, not at construction.
     */
    override val viewModel: SchedulePresenter by viewModels { viewModelFactory }
    override val binding: FragmentInstructorDetailBinding by FragmentBindingDelegate<FragmentInstructorDetailBinding>(R.layout.fragment_instructor_detail)
    private val navArgs: InstructorDetailFragmentArgs by navArgs()
    /**
     * A single adapter instance is both the list's data source and the lookup the sticky header
     * decoration scans, so header rendering always reflects the last items set here.
     */
    private val sessionAdapter = ItemAdapter()
    /**
     * Holds toolbar state bound to the header layout; the app bar offset listener sets its active
     * flag and Content rendering sets its title.
     */
    private val toolbarState = ObservableState()

    /**
     * The root the base class treats as the inflated view is the coordinator layout inside the
     * binding, not the binding root.
     */
    override val inflatedView: View get() = viewBinding().coordinatorLayout

    fun getViewModel2() = viewModel

    override val logTag get() = "InstructorDetailFragment"

    /**
     * Runs once per view inflation; the InitEvent sent at the end is what starts loading, so a new
     * view triggers a fresh load.
     */
    override fun onViewInflated() {
        super.onViewInflated()
        with(binding) {
            headerBinding.root.setBackgroundColor(Color.TRANSPARENT)
            headerBinding.setModel(this@InstructorDetailFragment)
            recyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = sessionAdapter
                disableChangeAnimations()
                // Header detection compares the adapter's view type with a layout id, so it relies
                // on the adapter using each item's layout id as its view type.
                addItemDecoration(
                    StickyHeaderDecoration(
                        layoutId = R.layout.item_session_time_period,
                        checkIfHeader = { index -> sessionAdapter.getItemViewType(index) == R.layout.item_session_time_period },
                        bindHeaderData = { view, index ->
                            val sessionTitle = view.findViewById<TextView>(R.id.sessionTime)
                            // The header shows the time period at or above the given position
                            val nextSessionTimePeriod =
                                (index downTo 0).map(sessionAdapter::getItem).filterIsInstance<SessionTimePeriodItem>().firstOrNull()
                            if (nextSessionTimePeriod != null) {
                                // For example, if period items sit at positions 2 and 5 and the
                                // header is bound for position 7, the downward scan meets 5 first,
                                // so that period's title is shown.
                                sessionTitle.text = nextSessionTimePeriod.timePeriod
                                view.visibility = View.VISIBLE
                            } else {
                                // With no period item above, the header is hidden rather than left
                                // showing a stale title.
                                view.visibility = View.GONE
                            }
                        }
                    )
                )
            }
            // The refresh indicator is turned on before the first state arrives; the first Content
            // state replaces it with its own isLoading value.
            setShowRefresh(true)
            appBar.apply {
                // toolbarState.active is true only when the absolute offset equals the total
                // scroll range, i.e. the bar is fully collapsed: with a range of 300, an offset of
                // -300 gives true and -299 gives false.
                addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                    toolbarState.active = abs(verticalOffset) - totalScrollRange == 0
                })
            }
            setProfile(this@InstructorDetailFragment)
            // The theme's primaryDefault colour is stored in toolbarState.count before the state
            // is bound to the header.
            toolbarState.count = requireContext().getThemeColor(R.color.primaryDefault)
            headerBinding.setItem(toolbarState)
            headerBinding.setModel(this@InstructorDetailFragment)

            val instructorId = navArgs.instructorId
            val studioId = navArgs.studioId
            val selectedDate = navArgs.selectedDate
            // The navigation argument is matched against each session tab's duration; any value
            // that matches neither session duration, including an unexpected one, falls back to
            // GROUP_CLASSES.
            val selectedTab = when (navArgs.selectedTab) {
                ScheduleTab.SESSION_25_MIN.duration -> ScheduleTab.SESSION_25_MIN
                ScheduleTab.SESSION_50_MIN.duration -> ScheduleTab.SESSION_50_MIN
                else -> ScheduleTab.GROUP_CLASSES
            }
            sendEvent(ScheduleEvent.InitEvent(instructorId, studioId, selectedTab, selectedDate))
        }
    }

    private fun viewBinding(): FragmentInstructorDetailBinding {
        return binding
    }

    /**
     * Content rebuilds the list, Error clears it and shows the error block, and any other state
     * type leaves the screen as it is.
     */
    override fun onViewStateUpdate(viewState: ScheduleState) {
        when (viewState) {
            is ScheduleState.Content -> {
                binding.setShowRefresh(viewState.isLoading)
                binding.setShowShimmer(viewState.isLoadingSessions)
                binding.setExpanded(false)
                binding.setShowFab(viewState.isLoggedIn)
                binding.setHome(viewState.instructorFavoriteState)
                if (viewState.isLoading) {
                    // While loading, the current items are kept and a hero shimmer placeholder is
                    // appended, so existing content stays visible rather than being cleared.
                    sessionAdapter.setItems((0 until sessionAdapter.itemCount).map(sessionAdapter::getItem) + ShimmerItem(R.layout.shimmer_instructor_hero_item))
                } else {
                    // Order of the rebuilt list: description, date selector, tabs, then either the
                    // empty-state item or the schedule rows, and finally the rating item.
                    val items = mutableListOf<BindingItem<*>>()
                    val instructor = viewState.instructor
                    var instructorName = ""
                    // With a null instructor nothing but the optional rating item is added, and
                    // the title, subtitle and hero image keep whatever was set before.
                    if (instructor != null) {
                        instructorName =
                            if (isFeatureFlagged(AppConfig.settings)) instructor.name.toPlainText() else instructor.name
                        toolbarState.title = instructorName
                        binding.setTitle(instructorName)
                        binding.setSubtitle(getString(R.string.book_time_with_instructor))
                        binding.setHeroUrl(instructor.heroUrl)
                        items += InstructorDescriptionItem(
                            instructor,
                            viewState.studioFavoriteState,
                            viewState.isLoggedIn,
                            ::onStudioClicked,
                            ::onStudioFavorite,
                            viewState.isBioShown
                        )

                        // The date selector and tabs need a schedule period; without one the list
                        // goes straight from the description to the empty state or the rows.
                        if (viewState.schedulePeriod != null) {
                            val schedule = InstructorScheduleDto(
                                viewState.selectedDate,
                                getString(R.string.select_a_date_with, instructor.name.split(" ")[0]),
                                viewState.schedulePeriod
                            )
                            items += DateSelectorItem(schedule, ::onDateClicked)
                            if (viewState.areTabsShown) {
                                items += ClassesTabsItem(viewState.selectedTab, this)
                            }
                        }
                        when {
                            // Emptiness is judged per tab by shouldShowEmptyState, so an empty
                            // session map on a session tab shows the retry item even if a group
                            // schedule exists.
                            shouldShowEmptyState(viewState) -> {
                                val errorRetryItem = ErrorRetryItem(
                                    ValidationMessage.Res(R.string.no_classes_found),
                                    ValidationMessage.Res(R.string.try_other_days),
                                    ValidationMessage.Res(R.string.view_previous_week),
                                    ::onRetryClick
                                )
                                items += errorRetryItem
                                val layoutParams = binding.recyclerView.layoutParams
                                // Changes the recycler view's height to WRAP_CONTENT on the
                                // existing layout params object while the empty-state item is
                                // shown.
                                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                            else -> {
                                when (viewState.selectedTab) {
                                    ScheduleTab.SESSION_25_MIN,
                                    ScheduleTab.SESSION_50_MIN -> {
                                        // Each time-period group contributes a
                                        // SessionTimePeriodItem followed by its sessions; those
                                        // period items are what the sticky header scans upward
                                        // for.
                                        viewState.sessionInstructors.map { (timeTab, sessions) ->
                                            items += SessionTimePeriodItem(timeTab.name)
                                            items.addAll(sessions.map {
                                                SessionInstructorItem(
                                                    classDto = it,
                                                    null,
                                                    actionClickHandler = ::sessionBookClick,
                                                    flags = SessionInstructorFlags(
                                                        showStudioName = false,
                                                        isFavorite = it.id in viewState.favorites,
                                                        ignoreButtonClick = it.status == BookingStatus2.COMPLETED
                                                    )
                                                )
                                            })
                                        }
                                    }
                                    else -> {
                                        val scheduleList = viewState.schedule ?: emptyList()
                                        items += scheduleList.map {
                                            // Schedule entries are mapped to bookable items before
                                            // binding; the resulting booking is what the item's
                                            // click callbacks later receive.
                                            val booking = it.fromScheduleItem()

                                            BookingItemBinder(
                                                item = booking,
                                                flags = ClassScheduleFlags(
                                                    showClassDate = true,
                                                    disallowBooking = viewState.disallowBooking,
                                                    hideBorder = scheduleList.first() == it,
                                                    isFavoriteClass = it.classDetails.categoryId in viewState.favorites,
                                                    ignoreButtonClick = it.status == BookingStatus2.COMPLETED,
                                                ),
                                                listener = ::handleBookAction,
                                                onFirstClick = ::onClassItemClick,
                                                fullWidth = 1,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The rating item is appended after everything else whenever review data is
                    // present, even when the instructor is null or the list is in its empty state.
                    viewState.instructorReviewDataModel?.let { items += InstructorRatingItem(it) }
                    sessionAdapter.setItems(items, true)
                }
            }
            is ScheduleState.Error -> with(binding.errorBinding) {
                binding.setShowRefresh(false)
                binding.setExpanded(true)
                // Clearing the list stops stale schedule rows from showing behind the error block.
                sessionAdapter.setItems(emptyList())
                setLabel(getString(R.string.feature_disabled))
                setSubtitle(getString(R.string.shared_no_network_connection_try_again))
                setTitle(getString(R.string.whoops))
                setClickListener { onRetryClick() }
            }
            else -> Unit
        }
    }
    /**
     * Session tabs count as empty when the time-period map has no groups, and the group tab when
     * the schedule is null or empty; any other tab never shows the empty state.
     */
    private fun shouldShowEmptyState(viewState: ScheduleState.Content) = when (viewState.selectedTab) {
        ScheduleTab.SESSION_25_MIN,
        ScheduleTab.SESSION_50_MIN -> {
            viewState.sessionInstructors.isEmpty()
        }
        ScheduleTab.GROUP_CLASSES -> {
            viewState.schedule.isNullOrEmpty()
        }
        else -> false
    }

    /**
     * Saving on this screen does not persist anything here; it only sends BackPressed to the
     * presenter.
     */
    override fun onSaveClicked() {
        sendEvent(ScheduleEvent.BackPressed)
    }

    /**
     * The picker's bounds come from the schedule period, with each end given the current time of
     * day, and the picked date goes back as a DateSelected event.
     */
    private fun onDateClicked(currentDate: InstructorScheduleDto) {
        val month = currentDate.selectedDate
        val minDate = currentDate.period.first.toDateTime(LocalTime.now())
        val maxDate = currentDate.period.second.toDateTime(LocalTime.now())
        showDatePicker(month, maxDate, minDate, fragmentManager!!) { sendEvent(ScheduleEvent.DateSelected(it)) }
    }

    private fun onRetryClick() {
        sendEvent(ScheduleEvent.Retry)
    }

    private fun onClassItemClick(bookableClass: BookableClass) {
        sendEvent(ScheduleEvent.OnClassItemClick(bookableClass))
    }

    /**
     * Only group classes are handled; any other BookableClass yields Unit and sends nothing.
     * Branch order matters: a BOOK on a class in CHECK_IN status sends CheckIn instead of
     * BookClass, and any option other than BOOK opens the edit options sheet.
     */
    private fun handleBookAction(bookableClass: BookableClass, bookingOption: BookActionType) =
        (bookableClass as? BookableClass.GroupClass)?.let { groupClass ->
            when {
                bookingOption == BookActionType.BOOK && groupClass.status == BookingStatus2.CHECK_IN -> {
                    sendEvent(ScheduleEvent.CheckIn(groupClass.scheduleItem))
                }
                bookingOption == BookActionType.BOOK -> {
                    sendEvent(ScheduleEvent.BookClass(groupClass))
                }
                else -> {
                    val bookingEditOptions = bookableClass.toEditOptionsFromClass()
                    BookingEditOptionsBottomSheet.show(bookingEditOptions, "Class Schedule Screen", parentFragmentManager)
                }
            }
        } ?: Unit

    private fun onStudioClicked(studioId: String) {
        sendEvent(ScheduleEvent.OnStudioClick(studioId))
    }

    /**
     * Favouriting a studio from the description item does not send a favourite event; it requests
     * a Refresh so the presenter reloads the favourite state.
     */
    fun onStudioFavorite() {
        sendEvent(ScheduleEvent.Refresh)
    }

    /**
     * Same precedence as for group classes: BOOK on a CHECK_IN session becomes a session check-in,
     * other BOOK actions book it, and any other option opens the edit options sheet.
     */
    private fun sessionBookClick(session: SessionClassDto, bookingOption: BookActionType) {
        when {
            bookingOption == BookActionType.BOOK && session.status == BookingStatus2.CHECK_IN -> {
                sendEvent(ScheduleEvent.CheckInSession(session))
            }
            bookingOption == BookActionType.BOOK -> {
                sendEvent(ScheduleEvent.BookSession(session))
            }
            else -> {
                val bookingEditOptions = session.toEditOptions()
                BookingEditOptionsBottomSheet.show(bookingEditOptions, "Instructor Detail Screen", parentFragmentManager)
            }
        }
    }

    /**
     * Pull-to-refresh sends Reload, which is a separate event from the Retry sent by the retry
     * buttons.
     */
    override fun onRefresh() = sendEvent(ScheduleEvent.Reload)

    /**
     * Called by the tabs item, which receives this fragment as its handler.
     */
    override fun dispatch(tab: ScheduleTab) {
        sendEvent(ScheduleEvent.TabSelected(tab))
    }

    /**
     * When the flag is true only the schedule id is passed and the class details are left null;
     * otherwise the full details are passed without an id.
     */
    private fun navigateToClassDetail(data: Pair<ClassDetailDto, Boolean>) {
        val navDirections =
            if (data.second) BookingDisplays.createDisplayClassDetails(classDetails = null, scheduleId = data.first.id, shouldOpenSpotSelection = data.second)
            else BookingDisplays.createDisplayClassDetails(classDetails = data.first, shouldOpenSpotSelection = data.second)
        findNavController().navigate(navDirections)
    }

    private fun navigateToStudio(studioId: String) {
        findNavController().navigate(BookingDisplays.createDisplayStudioDetails(studioId))
    }

    /**
     * Screen names are matched as plain strings, and unknown names or other action types fall
     * through to the base class. The casts on action.data throw if the presenter sends a payload
     * of the wrong type for BOOKING_CONFIRMATION, STUDIO_DETAIL or AUTH.
     */
    override fun onNavigationAction(action: NavigationAction) {
        when (action) {

            is NavigationAction.Navigate2 -> {
                when (action.screenName) {
                    "BOOKING_CONFIRMATION" -> {
                        val bookingRequestParams = action.data as BookingRequestParams
                        navigateTo(NavDestinations.displayBookingConfirmation(bookingRequestParams, "Instructor Detail Screen"))
                    }
                    "STUDIO_DETAIL" -> navigateToStudio(action.data as String)
                    "CLASS_DETAIL" -> {
                        // Because of type erasure the pair's element types are checked one by one;
                        // a non-pair or a pair with the wrong element types makes requireNotNull
                        // throw IllegalArgumentException with this message.
                        val data = (action.data as? Pair<*, *>)
                            ?.takeIf { it.first is ClassDetailDto && it.second is Boolean }
                        requireNotNull(data) {
                            "Data must be of type Pair<${ClassDetailDto::class.simpleName}, ${Boolean::class.simpleName}>"
                        }
                        navigateToClassDetail(Pair(data.first as ClassDetailDto, data.second as Boolean))
                    }
                    "MOBILE_REFERRAL" -> {
                        findNavController().navigate(BookingDisplays.createEmpty())
                    }
                    "AUTH" -> with(findNavController()) { navigate(NavDestinations.findNewStudio(action.data as NavigationParams)) }
                    "PREVIOUS" -> findNavController().navigateUp()
                    else -> super.onNavigationAction(action)
                }
            }
            else -> super.onNavigationAction(action)
        }
    }

}
