/*
 * Shows a week-paged booking schedule as a list of classes, instructors or session slots,
 * depending on the selected tab. User input goes to BookingViewModel2 as ViewAction events, and
 * the screen is redrawn from each ViewState2 in onViewStateUpdate. Navigation requests come back
 * through onNavigationAction. onCreate sends the init event, and onViewInflated wires the list,
 * the sticky time-period header, the week scroller and pull-to-refresh. Click adapter objects are
 * given this fragment, and its internal handlers turn taps and option choices into events; the
 * animating flag stops footer transitions from overlapping.
 */
package com.cyvator.booking

import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.events.AnalyticsTracker2
import app.insets.setAnimationCallbacks
import app.booking.mapping.BookableClass
import app.booking.mapping.fromScheduleItem
import app.booking.mapping.toEditOptions
import app.booking.mapping.toEditOptionsFromClass
import studios.Brand
import brand.hasAlternateLayout
import brand.offersSessionSelection
import calendar.WeekScroller
import app.fragments.ClassActions
import app.fragments.ClassesScheduleFragmentArgs
import app.fragments.DialogActions
import navigation.BookingNavigationDirections
import com.cyvator.R
import com.cyvator.core.LocationFragment
import com.cyvator.core.LaFitnessInfoDialogFragment as PartnerInfoDialogFragment
import com.cyvator.core.StickyHeaderDecoration
import com.cyvator.core.auth.NavigationParams
import com.cyvator.core.booking.entities.InstructorDto
import com.cyvator.core.booking.wrappers.BookingRequestParams
import com.cyvator.core.classes.entities.ClassDetailDto
import com.cyvator.core.entities.LatLng
import app.ui.binding.ClassesScheduleBinding
import app.di2.ViewModelProviderFactory
import app.schedule.items.ActionButtonItem
import app.schedule.items.BookingItemBinder
import app.schedule.items.ClassScheduleFlags
import app.schedule.items.InstructorListItem
import app.schedule.items.PullRefreshHintItem as LoadingItem
import app.schedule.items.SessionInstructorFlags
import app.schedule.items.SessionInstructorItem
import app.schedule.items.SessionTimePeriodItem
import app.ui.adapter.BindingItem
import adapter.ItemAdapter
import app.inject.NavigationAction
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import app.booking2.BookingOption
import app.booking2.BookingViewModel2
import app.booking2.FilterListener
import app.booking2.ScheduleTab
import app.booking2.StudioListView
import app.booking2.ViewAction
import app.booking2.ViewState as ViewState2
import app.studio2.BookingStatus2
import app.studio2.SessionClassDto
import viewbinding.FragmentBindingDelegate
import kotlin.math.abs

/**
 * The factory passed in is captured by the viewModels delegate, so the view model is built on
 * first access and kept for this fragment's lifetime.
 */
class ClassesScheduleFragment(viewModelFactory: ViewModelProviderFactory<BookingViewModel2>) :
    LocationFragment<ViewState2, ViewAction>(), FilterListener, StudioListView,
    ClassActions, DialogActions {

    override val viewModel: BookingViewModel2 by viewModels { viewModelFactory }

    /**
     * Navigation arguments for this screen; only selectedDate is read from them.
     */
    private val navViewModel: ClassesScheduleFragmentArgs by navArgs()

    override val binding: ClassesScheduleBinding by FragmentBindingDelegate(R.layout.fragment_classes_schedule)
    /**
     * A single adapter outlives view recreation; the sticky header, the refresh listener and every
     * render read from or replace its items.
     */
    internal val adapter = ItemAdapter()
    /**
     * Null between onDestroyView and the next inflation, so onRefresh2 calls through a safe call
     * and does nothing then.
     */
    private var weekScroller: WeekScroller? = null

    /**
     * True only between the start and end callbacks of the footer animation; while set,
     * onViewStateUpdate starts no new transition.
     */
    internal var animating: Boolean = false
    /**
     * Holds the requested date only until the week scroller is built, then is cleared, so a
     * re-created view starts from the view model's date instead.
     */
    private var selectedDate: LocalDate? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedDate = navViewModel.selectedDate
        // InitEvent carries today's date and the requested date; sending it here means once per
        // fragment instance, not once per view.
        sendEvent(ViewAction.InitEvent(LocalDate(), navViewModel.selectedDate))
    }

    override fun onViewInflated() {
        super.onViewInflated()
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ClassesScheduleFragment.adapter
        }

        // The first lambda marks header positions by layout type, and the second binds the pinned
        // header view for a given position.
        binding.recycler.addItemDecoration(
                StickyHeaderDecoration(
                        R.layout.item_session_time_period,
                        {
                            adapter.getItemViewType(it) == R.layout.item_session_time_period
                        },
                        { itemView, headerPosition ->
                            itemView.findViewById<TextView>(R.id.textBinding).apply {
                                // The pinned header shows the label of the time-period item at or
                                // before the current header position; when none is found, the header
                                // view is hidden rather than left with stale text.
                                (headerPosition downTo 0).map(adapter::getItem).filterIsInstance<SessionTimePeriodItem>().firstOrNull()?.let {
                                    text = it.timePeriod
                                    itemView.visibility = View.VISIBLE
                                } ?: run {
                                    itemView.visibility = View.GONE
                                }
                            }
                        }
                )
        )

        // The "purebarre" brand key is fixed here, so the visible flag depends only on that
        // brand's layout setting, not on the user's studio.
        binding.setVisible(Brand.fromKey("purebarre").hasAlternateLayout())
        binding.setSummary(this)
        binding.setFilter(this)

        // Each page selection is forwarded with both the date and the scroller's index.
        weekScroller = WeekScroller(
            binding.pager,
            { date, index ->
                sendEvent(ViewAction.DateSelected(date, index))
            },
            initialDate = selectedDate ?: viewModel.state.selectedDate
        )
        // Cleared after one use; see the field comment.
        selectedDate = null
        binding.setSorter(this)
        binding.refreshLayout.setOnRefreshListener(
            {
                // Before refreshing, every hint item in the current list is swapped for one built
                // with false, and the other items are kept in order.
                adapter.setItems((0 until adapter.itemCount).map(adapter::getItem).map {
                    if (it is LoadingItem) LoadingItem(false) else it
                })
                sendEvent(ViewAction.Refresh)
            })

        // Checked on every view inflation, so the session-type dialog reappears after each view
        // re-creation while the brand offers it.
        if (Brand.fromKey("purebarre").offersSessionSelection()) {
            SessionTypeSelectionDialog.show(this, parentFragmentManager)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the scroller so the fragment keeps no reference to the destroyed pager.
        weekScroller = null
    }

    override fun dispatch(tab: ScheduleTab) {
        sendEvent(ViewAction.TabSelected(tab))
    }

    override fun onSpotSelected() {
        sendEvent(ViewAction.Confirm)
    }

    override fun onRefresh2() {
        // Jumps the scroller to the state's selected week at index 0.
        weekScroller?.scrollTo(viewModel.state.selectedWeek, 0)
    }

    override fun onViewStateUpdate(state: ViewState2) {

        // "MMMM" prints the full month name of the selected date in the default locale.
        binding.setQuery(DateTimeFormat.forPattern("MMMM").print(state.selectedDate))
        binding.setItem(state.selectedTab)
        binding.emptyBinding.setLabel(state.title)

        // A transition runs only when the binding's expanded flag differs from the state and none
        // is already running. When showing, expanded is set at once so the footer is visible while
        // it fades in. When hiding, it is cleared only in the end callback of
        // animateListTransition, so the footer stays until the fade finishes.
        if (binding.isExpanded != state.isResetDatePickerVisible && !animating) {
            if (state.isResetDatePickerVisible) {
                binding.setExpanded(true)
            }
            animateListTransition(state.isResetDatePickerVisible)
        }
        binding.setPageIndex(state.selectedFilters)
        binding.refreshLayout.setRefreshing(state.isRefreshing)

        // While loading, the list is emptied and the retry view disabled; the empty and loading
        // binding flags are set to true and false here.
        if (state.isLoading) {
            binding.setEmpty(true)
            binding.setLoading(false)
            binding.errorRetry.setEnabled(false)
            adapter.setItems(emptyList())
        } else {
            if (isEmptyState(state)) {
                binding.setEmpty(false)
                binding.setLoading(false)
                // errorMessage == null is passed as updateHeader's isEmptyState: no error picks
                // the "no classes" strings and empty icon, while an error picks the filter/error
                // strings and error icon.
                updateHeader(state.errorMessage == null, state.selectedTab)
                adapter.setItems(emptyList())
            } else {
                renderContent(state)
            }
        }

    }

    /**
     * Builds the full list: an optional hint row first, then the rows for the selected tab, handed
     * to the adapter in one setItems call.
     */
    private fun renderContent(state: ViewState2) {
        val items = mutableListOf<BindingItem<*>>()

        if (!state.seenPullRefreshHint) {
            items += LoadingItem()
        }

        binding.setEmpty(false)
        binding.errorRetry.setEnabled(false)
        binding.setLoading(true)
        // Any count other than exactly one counts as multi-studio, so zero studios (0 != 1) and
        // two studios both give true.
        val isMultiStudioMode = state.selectedStudios.size != 1
        val itemsToDisplay = when (state.selectedTab) {
            ScheduleTab.INSTRUCTORS -> buildInstructorItems(state, isMultiStudioMode)
            ScheduleTab.CLASSES, ScheduleTab.GROUP_CLASSES -> buildClassItems(state, isMultiStudioMode)
            ScheduleTab.SESSION_25_MIN, ScheduleTab.SESSION_50_MIN -> buildSessionItems(
                state,
                isMultiStudioMode
            )
        }

        items += itemsToDisplay
        adapter.setItems(items, true)

    }

    /**
     * The class-tab builder; isEmptyState has already returned false for this tab, so classes is
     * non-null here and the !! does not throw.
     */
    private fun buildClassItems(state: ViewState2, isMultiStudioMode: Boolean): List<BindingItem<*>> {

        val items = mutableListOf<BindingItem<*>>()
        val filteredClasses = state.classes!!

        if (state.isGuestMode) {
            // Guest mode puts a preview action row above the classes.
            items += ActionButtonItem(SchedulePreviewClickAdapter(this))
        }

        items += filteredClasses.map {
            // Each row gets fresh click adapter instances, all pointing back at this fragment.
            BookingItemBinder(
                it.fromScheduleItem(),
                BookClickAdapter(this),
                ClassItemClickAdapter(this),
                InfoLogoClickAdapter(this),
                ClassScheduleFlags(
                    hideBorder = filteredClasses.last() == it,
                    isFavoriteClass = state.favoriteItemsIds.contains(it.classDetails.id),
                    showStudioName = isMultiStudioMode && resources.getBoolean(R.bool.show_studio),
                    ignoreButtonClick = it.status == BookingStatus2.COMPLETED
                )
            )
        }
        return items
    }

    /**
     * Only reached when instructors is non-empty, so the !! does not throw; one click adapter is
     * shared by all rows, and favourites drive the selected flag.
     */
    private fun buildInstructorItems(state: ViewState2, isMultiStudioMode: Boolean): List<InstructorListItem> {
        val instructorClickAdapter = InstructorClickAdapter(this)
        return state.instructors!!.map {
            InstructorListItem(
                item = it,
                clickAction = instructorClickAdapter,
                selected = state.favoriteItemsIds.contains(it.id),
                showFavorite = isMultiStudioMode
            )
        }
    }

    /**
     * Emits a time-period header row before each group's session rows, in the map's iteration
     * order; these header rows are what the sticky header decoration looks up. Studio names depend
     * only on multi-studio mode here, unlike class rows.
     */
    private fun buildSessionItems(state: ViewState2, isMultiStudioMode: Boolean): List<BindingItem<*>> {
        val items = mutableListOf<BindingItem<*>>()
        state.sessionInstructors.entries.forEach { (filterTime, instructors) ->
            items += SessionTimePeriodItem(filterTime.name)
            items += instructors.map {
                SessionInstructorItem(
                    classDto = it,
                    onClick = SessionClickAdapter(this),
                    actionClickHandler = SessionBookClickAdapter(this),
                    flags = SessionInstructorFlags(
                        showStudioName = isMultiStudioMode,
                        isFavorite = state.favoriteItemsIds.contains(it.id),
                        ignoreButtonClick = it.status == BookingStatus2.COMPLETED
                    )
                )
            }
        }

        return items
    }

    /**
     * Lists count as empty when null or empty; the session map is only checked for emptiness.
     */
    private fun isEmptyState(state: ViewState2) =
        when (state.selectedTab) {
            ScheduleTab.INSTRUCTORS -> state.instructors.isNullOrEmpty()
            ScheduleTab.CLASSES, ScheduleTab.GROUP_CLASSES -> state.classes.isNullOrEmpty()
            ScheduleTab.SESSION_25_MIN,
            ScheduleTab.SESSION_50_MIN -> state.sessionInstructors.isEmpty()
        }

    /**
     * These three dialog callbacks map one-to-one to Back, Dismiss and Close events.
     */
    override fun onError() {
        sendEvent(ViewAction.Back)
    }

    override fun onChange() {
        sendEvent(ViewAction.Dismiss)
    }

    override fun onClose() {
        sendEvent(ViewAction.Close)
    }

    /**
     * Must be assigned before onResume runs; an unset lateinit throws
     * UninitializedPropertyAccessException on first access.
     */
    lateinit var airshipTracker: AnalyticsTracker2

    override fun onPause() {
        super.onPause()
        // The tracker gets null on pause and "Classes" on resume, bracketing the time the screen
        // is in the foreground.
        airshipTracker.track(null)
    }


    override fun onResume() {
        super.onResume()
        airshipTracker.track("Classes")
    }

    /**
     * Dismissing the session dialog selects the 50-minute tab, and continuing selects the
     * 25-minute tab.
     */
    override fun onDismiss() {
        dispatch(ScheduleTab.SESSION_50_MIN)
    }

    override fun onContinue() {
        dispatch(ScheduleTab.SESSION_25_MIN)
    }

    /**
     * Routes view-model navigation by screen name; unknown names and other action types fall
     * through to the superclass. Each branch expects data of the matching type, and the plain as
     * casts throw ClassCastException otherwise.
     */
    override fun onNavigationAction(action: NavigationAction) {
        when (action) {
            is NavigationAction.Navigate2 -> {
                when (action.screenName) {
                    "STUDIO_FILTER" -> {
                        openStudioFilter(action.data as LatLng?)
                    }
                    "FILTER" -> {
                        navigateTo(BookingDirections.toDefaultState())
                    }
                    "CLASS_DETAIL" -> {
                        // The pair's element types are checked at runtime and rejected with
                        // IllegalArgumentException, so the unchecked cast below matches what was
                        // verified.
                        val pair = (action.data as? Pair<*, *>)?.takeIf {
                            it.first is ClassDetailDto && it.second is Boolean
                        } ?: throw IllegalArgumentException(
                            "Data must be of type Pair<${ClassDetailDto::class.simpleName}, ${Boolean::class.simpleName}>"
                        )

                        showClassDetail(pair as Pair<ClassDetailDto, Boolean>)
                    }
                    "FILTER_TUTORIAL" -> {
                        showFilterTutorial()
                    }
                    "INSTRUCTOR_DETAIL" -> {
                        showInstructorDetail(action.data as InstructorDto)
                    }
                    "BOOKING_CONFIRMATION" -> {
                        navigateTo(BookingNavigationDirections.displayBookingConfirmation(action.data as BookingRequestParams, "Class Schedule Screen"))
                    }
                    "AUTH" -> {
                        navigateTo(BookingNavigationDirections.findNewStudio(action.data as NavigationParams))
                    }
                    "REFERRAL_SPLASH" -> {
                        navigateTo(BookingDirections.toDefaultAction())
                    }

                    "ACCOUNT_DETAIL" -> {
                        navigateTo(BookingDirections.toEmptyState())
                    }

                    else -> super.onNavigationAction(action)
                }
            }
            else -> super.onNavigationAction(action)
        }
    }

    private fun showFilterTutorial() {
        val title = getString(R.string.titleStudiosListFilterTutorial)
        val message = getString(R.string.messageStudiosListFilterTutorial)
        navigateTo(BookingDirections.toAlert(title, message))
    }

    /**
     * For a session booking only the id is passed, otherwise the full DTO; for example, (dto,
     * true) gives (null, dto.id, true) and (dto, false) gives (dto, null, false).
     */
    private fun showClassDetail(pair: Pair<ClassDetailDto, Boolean>) {
        val (classDetail, sessionBooking) = pair
        navigateTo(
            BookingDirections.toClassDetails(
                if (sessionBooking) null else classDetail,
                if (sessionBooking) classDetail.id else null,
                sessionBooking
            )
        )
    }

    private fun showInstructorDetail(instructor: InstructorDto) {
        navigateTo(
            BookingDirections.toInstructor(
                instructor.id.orEmpty(),
                instructor.studio.name,
                viewModel.state.selectedDate.toString(),
                viewModel.state.selectedTab.ordinal
            ),
        )
    }


    /**
     * Picks the label and subtitle for the retry/empty view by tab. The instructors tab always
     * gets the error strings, whatever isEmptyState is. The icon and title depend only on
     * isEmptyState, and the title is null when it is true.
     */
    private fun updateHeader(
        isEmptyState: Boolean,
        tab: ScheduleTab
    ) {
        val (label, title) =
            when (tab) {
                ScheduleTab.CLASSES, ScheduleTab.GROUP_CLASSES -> {
                    if (isEmptyState) {
                        R.string.labelFilterPageLabelNoClassesOnDate to R.string.labelFilterPageTitleNoClassesOnDate
                    } else {
                        R.string.labelFilterPageLabelNoClassesWithFilter to R.string.labelFilterPageTitleNoClassesWithFilter
                    }
                }

                ScheduleTab.SESSION_25_MIN,
                ScheduleTab.SESSION_50_MIN -> {
                    if (isEmptyState) {
                        R.string.labelFilterSessionLabelNoClassesOnDate to R.string.labelFilterSessionTitleNoClassesOnDate
                    } else {
                        R.string.labelFilterPageLabelNoClassesWithFilter to R.string.labelFilterPageTitleNoClassesWithFilter
                    }
                }

                else -> {
                    R.string.subtitlePageErrorClasses to R.string.titlePageErrorClasses
                }
            }

        binding.errorRetry.apply {
            setEnabled(true)
            setLabel(getString(label))
            setSubtitle(getString(title))
            // getDrawable returning null would throw here because of the !!.
            setIcon(ContextCompat.getDrawable(
                requireContext(), if (isEmptyState) R.drawable.ic_empty_schedule else R.drawable.ic_schedule_error
            )!!)
            setTitle(if (isEmptyState) null else getString(R.string.titleRecurrenceAgenda))
        }
    }

    internal fun onClassTap(classItem: BookableClass) {
        sendEvent(
            ViewAction.OnClassItemClick(
                classItem
            )
        )
    }

    internal fun onSessionTap(session: SessionClassDto) {
        sendEvent(
            ViewAction.OnSessionItemClick(
                session,
            )
        )
    }

    internal fun onHelpClick() {
        // The help/retry button sends Retry to reload the schedule.
        sendEvent(ViewAction.Retry)
    }

    internal fun onInstructorClick(dto: InstructorDto) {
        sendEvent(ViewAction.OnInstructorItemClick(dto))
    }

    private fun openStudioFilter(location: LatLng?) {
        navigateTo(BookingDirections.toStudioFilter(location))
    }


    /**
     * Each location fix is converted to the app's LatLng and forwarded.
     */
    override fun onLocationReceived(location: Location) {
        sendEvent(
            ViewAction.LocationUpdate(
                LatLng(
                    location.latitude,
                    location.longitude
                )
            )
        )
    }

    /**
     * Acts only on group classes; other BookableClass variants are ignored. BOOK on a CHECK_IN
     * class checks in via its schedule item, BOOK otherwise books, and any other option opens the
     * edit-options sheet.
     */
    internal fun handleClassAction(classItem: BookableClass, option: BookingOption) {
        if (classItem is BookableClass.GroupClass) {
            if ((option == BookingOption.BOOK && classItem.status == BookingStatus2.CHECK_IN)) {
                sendEvent(ViewAction.CheckIn(classItem.scheduleItem))
            } else if (option == BookingOption.BOOK) {
                sendEvent(ViewAction.BookClass(classItem))
            } else {
                val dto = classItem.toEditOptionsFromClass()
                BookingEditOptionsBottomSheet.show(
                    dto,
                    "Class Schedule Screen",
                    parentFragmentManager
                )
            }
        }
    }

    /**
     * Same decision as for classes, with no type check: check in, book or edit options.
     */
    internal fun handleSessionAction(session: SessionClassDto, option: BookingOption) {
        if (option == BookingOption.BOOK && session.status == BookingStatus2.CHECK_IN) {
            sendEvent(ViewAction.CheckInSession(session))
        } else if (option == BookingOption.BOOK) {
            sendEvent(ViewAction.BookSession(session))
        } else {
            val dto = session.toEditOptions()
            BookingEditOptionsBottomSheet.show(
                dto,
                "Class Schedule Screen",
                parentFragmentManager
            )
        }
    }

    /**
     * Shows the partner info dialog only when shouldHideLink is false and the studio has a
     * non-null description. Missing link text or URL become empty strings. Choosing a link opens
     * it in the web view destination.
     */
    internal fun openLinkDialog(classItem: BookableClass) {
        if (!PartnerInfoDialogFragment.shouldHideLink(classItem.studio.laFitness, classItem.studio.mobileLaFitnessLink, classItem.studio.mobileLaFitnessLinkUrl)) {
            classItem.studio.laFitnessDescription?.let { link ->
                PartnerInfoDialogFragment.newInstance(
                    link,
                    classItem.studio.mobileLaFitnessLink.orEmpty(),
                    classItem.studio.mobileLaFitnessLinkUrl.orEmpty(),
                    parentFragmentManager
                )
                    .setOnLinkSelectedCallback { _, linkUrl ->
                    findNavController().navigate(
                        BookingDirections.toWebView(linkUrl)
                    )
                }
            }
        }
    }

    /**
     * The pair holds the start alpha and the vertical offset. Expanding (true) gives alpha 0 to 1
     * (abs(0 - 1) = 1) and movement to -30; collapsing gives alpha 1 to 0 and movement to +30.
     */
    private fun animateListTransition(isExpanded: Boolean) {
        val viewBinding = binding
        val alpha: Pair<Float, Float> = if (isExpanded) 0f to -30f else 1f to 30f

        val alphaAnimation = AlphaAnimation(alpha.first, abs(alpha.first - 1))
        val translateAnimation =
            TranslateAnimation(0f, 0f, 0f, alpha.second).apply {
                // The 300 ms duration is set on the translate animation only.
                duration = 300L
            }

        val animationSet =
            AnimationSet(true).apply {
                interpolator = OvershootInterpolator()
                addAnimation(translateAnimation)
                addAnimation(alphaAnimation)
                // fillAfter keeps the final alpha and offset after the animation ends, instead of
                // snapping back.
                fillAfter = true
            }

        // The binding captured above is what the end callback updates, and clearing animating
        // there lets the next state update start a transition.
        animationSet.setAnimationCallbacks({ animating = true }, {
            animating = false
            viewBinding.setExpanded(isExpanded)
        })
        viewBinding.footer.startAnimation(animationSet)
    }

    override val logTag: String = "ClassesScheduleFragment"
}
