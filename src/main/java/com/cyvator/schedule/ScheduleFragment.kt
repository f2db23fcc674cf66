/*
 * Shows a month calendar above a list of classes, turning taps, swipes and pull-to-refresh into
 * ScheduleAction events sent to the view model. The view model's state comes back through
 * onViewStateUpdate, which sets the binding's flags and texts, redraws the calendar and rebuilds
 * the list through buildItems. The calendar spans the current month plus the next eleven, with
 * weeks starting on Sunday, and its day cells read viewModel.state while they are bound. Callbacks
 * from list rows end in actions, navigation, a bottom sheet or a dialog, and onNavigationAction
 * maps screen names to destinations.
 */
package com.cyvator.schedule

import analytics.events.AnalyticsTracker2 as AnalyticsTracker
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.BindingItem
import adapter.ItemAdapter
import viewbinding.FragmentBindingDelegate
import app.booking.schedule.ScheduleAction
import app.booking.schedule.BaseScheduleViewModel as ScheduleViewModel
import app.booking.schedule.ScheduleViewState
import app.booking.schedule.getCurrentYearMonth
import app.decoration.PinnedHeaderDecoration
import app.di2.ViewModelProviderFactory
import app.inject.AbstractFragment
import app.inject.NavigationAction
import app.insets.getColorCompat
import app.insets.getCurrentLocalDate
import navigation.BookingNavigationDirections as NavDestinations
import com.cyvator.R
import app.res.appId
import app.schedule.items.BookingItemBinder
import app.schedule.items.ClassScheduleFlags
import app.schedule.items.PullRefreshHintItem as PullRefreshHeader
import app.schedule.items.ScheduleDateItem
import app.studio2.BookingStatus2 as BookingStatus
import app.ui.ReferralView
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.ViewContainer
import com.cyvator.booking.BookingEditOptionsBottomSheet
import com.cyvator.core.LaFitnessInfoDialogFragment as StudioLinkDialogFragment
import com.cyvator.core.auth.NavigationParams
import app.booking2.BookingOption as BookActionType
import com.cyvator.core.booking.entities.InstructorDto
import com.cyvator.core.booking.entities.toAgendaItem
import com.cyvator.core.booking.entities.toSessionBooking
import app.booking.mapping.toEditOptionsFromClass
import app.booking.mapping.toRequestParamsFromClass
import app.booking.mapping.BookableClass as ClassAdapterItemWrapper
import app.booking.mapping.isFavorite
import com.cyvator.core.classes.entities.ClassDetailDto
import app.ui.binding.CalendarScheduleBinding as FragmentScheduleBinding
import app.ui.binding.StatusHeaderBinding
import com.cyvator.widget.PullRefreshLayout
import studios.needsFirstDayMargin
import studios.showsBrandHeader
import studios.showsScheduleDateText
import studios.usesDateGroupedSchedule
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import javax.inject.Inject

/**
 * The injected factory is not stored; the viewModels delegate captures it and uses it only when
 * the view model is first needed.
 */
class ScheduleFragment @Inject constructor(
    viewModelFactory: ViewModelProviderFactory<ScheduleViewModel>,
) : AbstractFragment<ScheduleViewState, ScheduleAction>(),
    ReferralView {

    override val logTag: String
        get() = "ScheduleFragment"

    /**
     * Created lazily on first access and scoped to this fragment; the day binder and
     * onViewStateUpdate read its state directly.
     */
    override val viewModel: ScheduleViewModel by viewModels { viewModelFactory }

    /**
     * Field-injected tracker; onResume reports the screen name and onPause reports null.
     */
    @Inject
    lateinit var airshipTracker: AnalyticsTracker

    override val binding: FragmentScheduleBinding by FragmentBindingDelegate(R.layout.fragment_schedule)

    /**
     * One adapter serves the whole view; each rebuild replaces its full item list through
     * setItems.
     */
    private val scheduleAdapter = ItemAdapter()

    private val headerDecoration = PinnedHeaderDecoration()

    /**
     * Wires listeners, the calendar range and the day binder each time the view is inflated; state
     * arrives later through onViewStateUpdate.
     */
    override fun onViewInflated() {
        super.onViewInflated()

        binding.setSelectedDay(this)

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = scheduleAdapter
        }

        // Takes the month before the currently visible one, scrolls the calendar to it and reports
        // it with MonthChange so the view model's visible month follows.
        binding.nextButton.setOnClickListener {
            val nextMonth = viewModel.state.currentlyVisibleMonth.minusMonths(1)
            binding.calendarView.scrollToMonth(nextMonth)
            sendEvent(ScheduleAction.MonthChange(nextMonth))
        }

        // Takes the month after the currently visible one, scrolls to it and reports it the same
        // way.
        binding.prevButton.setOnClickListener {
            val prevMonth = viewModel.state.currentlyVisibleMonth.plusMonths(1)
            binding.calendarView.scrollToMonth(prevMonth)
            sendEvent(ScheduleAction.MonthChange(prevMonth))
        }

        // On a pull, the first PullRefreshHeader in the adapter is swapped for
        // PullRefreshHeader(false) and then ViewCreated is sent so the view model reloads.
        binding.refreshLayout.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                (0 until scheduleAdapter.itemCount)
                    .firstOrNull {
                        scheduleAdapter.getItem(it) is PullRefreshHeader
                    }
                    ?.let {
                        // Rebuilds the list from the adapter's current items and changes only the
                        // header's slot; for items [header, A, B] with the header at index 0, the
                        // result is [PullRefreshHeader(false), A, B].
                        scheduleAdapter.setItems((0 until scheduleAdapter.itemCount).map { i -> if (i == it) PullRefreshHeader(false) else scheduleAdapter.getItem(i) })
                    }
                sendEvent(ScheduleAction.ViewCreated)
            }
        })

        val context = requireContext()
        headerDecoration.apply {
            setColor(context.getColorCompat(R.color.primary))
            setTitle(getString(R.string.appointment_booking))
            setVisible(true)
        }

        // Runs later on the UI thread through post; if the current month is M, the range is M to
        // M+11, twelve months inclusive.
        binding.calendarView.post {
            val currentMonth = getCurrentYearMonth(logTag)
            val lastMonth = currentMonth.plusMonths(11)
            binding.calendarView.setup(currentMonth, lastMonth, DayOfWeek.SUNDAY)
        }

        // create runs once per cell view and bind runs each time a date is shown in it, so the
        // click handler reads whatever day the container last held.
        binding.calendarView.dayBinder = object : MonthDayBinder<DayContainer> {
            override fun create(view: View) = DayContainer(view).apply {
                this.view.setOnClickListener {
                    // if the day is greater or equal to today, and its actually a day from this month
                    // (CalendarDay supports non-month days)
                    if (day.date >= getCurrentLocalDate(logTag) && day.position == DayPosition.MonthDate) {
                        sendEvent(ScheduleAction.DateChange(day.date))
                    }
                }
            }

            // Stores the date in the container first so the click listener sees it; if the cell
            // has no data binding, no drawing is done.
            override fun bind(container: DayContainer, data: CalendarDay) {
                val currentDate = data.date
                container.day = data
                container.binding?.apply {
                    nameText.text = currentDate.dayOfMonth.toString()
                    if (data.position == DayPosition.MonthDate) {
                        nameText.visibility = View.VISIBLE
                        // Cells are reused across months, so the margin is set on every bind: day
                        // 1 gets calendar_day_margin_end and every other day gets 0.
                        if (appId.needsFirstDayMargin()) {
                            val padding = nameText.resources.getDimensionPixelSize(R.dimen.calendar_day_margin_end)
                            val layoutParams = nameText.layoutParams as ViewGroup.MarginLayoutParams
                            layoutParams.marginEnd = if (currentDate.dayOfMonth == 1) {
                                padding
                            } else {
                                0
                            }
                            nameText.layoutParams = layoutParams
                        }

                        // A date is pinned only when the schedule map holds a non-empty list for
                        // it; a null schedule or a missing key leaves it unpinned.
                        setPinned(!viewModel.state.schedule?.get(currentDate).isNullOrEmpty())
                        // Today is read again on each bind, so past dates are dimmed, today is
                        // hidden and the selected day is locked; one date can be both dimmed and
                        // locked.
                        val today = getCurrentLocalDate(logTag)
                        setDimmed(currentDate < today)
                        setHidden(currentDate == today)
                        setLocked(currentDate == viewModel.state.selectedDay)
                        containerLayout.visibility = View.VISIBLE
                    } else {
                        // INVISIBLE keeps the cell's space, so out-of-month days still hold their
                        // slots and the grid stays aligned.
                        containerLayout.visibility = View.INVISIBLE
                    }
                }
            }
        }

        // Swiping to another month reports it so the state's visible month matches the calendar.
        binding.calendarView.monthScrollListener = {
            sendEvent(ScheduleAction.MonthChange(it.yearMonth))
        }
    }

    override fun onResume() {
        super.onResume()
        airshipTracker.track("Schedule")
    }

    override fun onPause() {
        super.onPause()
        airshipTracker.track(null)
    }

    /**
     * Applies the whole state on every update: it sets the binding flags, the month label and
     * title, and the empty or error texts, then rebuilds the list.
     */
    override fun onViewStateUpdate(state: ScheduleViewState) {
        binding.setRefreshing(state.isLoading)
        binding.setLoading(state.isError)
        binding.refreshLayout.isRefreshing = state.isRefreshing
        binding.setSelectedState(appId.showsBrandHeader())

        binding.setContentDescription(state.currentlyVisibleMonth.format(
            DateTimeFormatter.ofPattern("MMM yyyy")
        ))
        val selected = state.selectedDay
        // Tomorrow is checked first, then today; any other day falls back to the "E MMM dd"
        // pattern, which gives a short weekday, a short month name and a two-digit day.
        binding.setTitle(when (selected) {
            getCurrentLocalDate(logTag).plusDays(1) -> {
                getString(R.string.tomorrow)
            }

            getCurrentLocalDate(logTag) -> {
                getString(R.string.today_text)
            }

            else -> {
                state.selectedDay.format(
                    DateTimeFormatter.ofPattern("E MMM dd")
                )
            }
        })

        // Same last month as the calendar range set up in onViewInflated.
        val upcoming = getCurrentYearMonth(logTag).plusMonths(11)

        // The enabled state is true only on the first month of the range and the checked state
        // only on the last.
        binding.setEnabledState(state.currentlyVisibleMonth == getCurrentYearMonth(logTag))
        binding.setCheckedState(state.currentlyVisibleMonth == upcoming)

        // Expanded only when there is no error and the user is a guest or there are no classes.
        binding.setExpanded(!state.isError && (state.isGuestMode || state.isEmpty))

        // An empty state picks the no-classes texts; any other state picks the lost-connection
        // texts.
        val (footerText, dateText, subtitle) = if (state.isEmpty) {
            Triple(
                R.string.ninja_with_coffee_to_go,
                R.string.no_classes_found,
                R.string.no_class_schedule_for_other_dates
            )
        } else {
            Triple(
                R.string.swimmy_to_go,
                R.string.server_connection_lost,
                R.string.try_again_later
            )
        }

        binding.setFooterText(resources.getString(footerText))

        val actualSubtitle = resources.getString(subtitle)
        // An empty subtitle string becomes null rather than a blank subtitle.
        binding.setSubtitle(if (actualSubtitle.isEmpty()) null else actualSubtitle)

        binding.setDateText(if (appId.showsScheduleDateText()) resources.getString(dateText) else null)

        // While loading, the calendar and the list are left as they were, so the previous content
        // stays on screen.
        if (!state.isLoading) {
            binding.calendarView.notifyCalendarChanged()
            buildItems(state)
        }

        // During a refresh, the calendar jumps back to the month of the selected day and reports
        // that month; the selected day is read from viewModel.state, not from the state passed in.
        if (state.isRefreshing) {
            val selectedDay = viewModel.state.selectedDay
            val selectedYearMonth =
                YearMonth.of(
                    selectedDay.year,
                    selectedDay.month
                )
            binding.calendarView.scrollToMonth(
                selectedYearMonth
            )
            sendEvent(
                ScheduleAction.MonthChange(
                    selectedYearMonth
                )
            )
        }
    }

    /**
     * The app id decides the layout: a list grouped by date for every day in the schedule, or only
     * the classes of the selected day.
     */
    private fun buildItems(state: ScheduleViewState) {
        if (appId.usesDateGroupedSchedule()) {
            buildCalendarList(state)
        } else {
            buildClassList(state)
        }
    }

    /**
     * Lists only the selected day's classes, after the pull-refresh hint until it has been seen; a
     * missing day gives an empty list.
     */
    private fun buildClassList(state: ScheduleViewState) {
        val newItems = mutableListOf<BindingItem<*>>()

        if (!state.seenPullRefreshHint) {
            newItems.add(PullRefreshHeader())
        }

        val groupDateDtos = state.schedule?.get(state.selectedDay)

        newItems += groupDateDtos?.map {
            val agendaItem = it.toAgendaItem()
            // Each class row gets the book, item-click and link callbacks; the item equal to the
            // day's last one has no border, and completed classes ignore button clicks.
            BookingItemBinder(
                agendaItem,
                ::onBookClicked,
                ::onClassItemClick,
                ::showLinkDialog,
                ClassScheduleFlags(
                    hideBorder = groupDateDtos.lastOrNull() == it,
                    isFavoriteClass = agendaItem.isFavorite(state.favoriteClasses),
                    showStudioName = true,
                    ignoreButtonClick = it.status == BookingStatus.COMPLETED
                ),
                1
            )
        }.orEmpty()

        scheduleAdapter.setItems(newItems, force = true)
    }

    /**
     * Walks the schedule keys in the map's iteration order and adds a date header, then that
     * date's classes, for each key, noting where the selected day's header lands.
     */
    private fun buildCalendarList(state: ScheduleViewState) {
        val newItems = mutableListOf<BindingItem<*>>()

        val hasSeenPullRefreshHint = state.seenPullRefreshHint

        if (!hasSeenPullRefreshHint) {
            newItems.add(PullRefreshHeader())
        }

        val dateKeys = state.schedule?.keys
        // -1 means the selected day is not a key in the schedule, and then no scroll happens.
        var selectedItem = -1

        dateKeys?.forEach { date ->
            val dateTitle = when {
                date.isEqual(getCurrentLocalDate(logTag).plusDays(1)) -> {
                    getString(R.string.tomorrow)
                }

                date.isEqual(getCurrentLocalDate(logTag)) -> {
                    getString(R.string.today_text)
                }

                else -> {
                    date.format(
                        DateTimeFormatter.ofPattern("E MMM dd")
                    )
                }
            }

            val scheduleDateItem = ScheduleDateItem(dateTitle)
            newItems.add(scheduleDateItem)

            if (date == state.selectedDay) {
                // Example: hint at 0, first date header at 1 with two classes at 2 and 3, second
                // header at 4; selecting the second date gives index 4.
                selectedItem = newItems.indexOf(scheduleDateItem)
            }

            val groupDateDto = state.schedule?.get(date)
            newItems += groupDateDto?.map {
                val agendaItem = it.toAgendaItem()
                // Uses named arguments and passes no link-dialog callback, unlike the single-day
                // list.
                BookingItemBinder(
                    agendaItem,
                    ::onBookClicked,
                    ::onClassItemClick,
                    flags = ClassScheduleFlags(
                        hideBorder = groupDateDto.lastOrNull() == it,
                        isFavoriteClass = agendaItem.isFavorite(state.favoriteClasses),
                        showStudioName = true,
                        ignoreButtonClick = it.status == BookingStatus.COMPLETED
                    ),
                    fullWidth = 1
                )
            }.orEmpty()
        }
        // The list is replaced before scrolling so the saved index points into the new items.
        scheduleAdapter.setItems(newItems, true)

        (binding.recyclerView.layoutManager as? LinearLayoutManager)?.takeIf {
            selectedItem != -1
        }?.scrollToPositionWithOffset(selectedItem, 0)
    }

    /**
     * Forwards the tapped class to the view model, which may answer with a CLASS_DETAIL or
     * INSTRUCTOR_DETAIL navigation.
     */
    internal fun onClassItemClick(it: ClassAdapterItemWrapper) {
        sendEvent(ScheduleAction.OnClassItemClick(it))
    }

    /**
     * The pair's first element is the class detail and the second the flag passed as the third
     * argument; the middle argument is always null here.
     */
    private fun openClassDetail(destination: Pair<ClassDetailDto, Boolean>) =
        navigate(
            ScheduleDestinations.createClassDetailsDestination(
                destination.first,
                null,
                destination.second
            )
        )

    /**
     * A null instructor id becomes an empty string; the studio id is passed as given.
     */
    private fun openInstructorDetail(instructorDto: InstructorDto) =
        navigate(ScheduleDestinations.createInstructorDestination(instructorDto.id.orEmpty(), instructorDto.studio.id))

    /**
     * BOOK on a check-in class sends a check-in, and any other BOOK opens the booking screen;
     * every other action opens the edit-options bottom sheet.
     */
    internal fun onBookClicked(classItem: ClassAdapterItemWrapper, action: BookActionType) {
        when (action) {
            BookActionType.BOOK -> {
                if (classItem.status == BookingStatus.CHECK_IN) {
                    // A PrivateClass with a booking checks in its session; any other item is cast
                    // to GroupClass, and that cast throws ClassCastException for other subtypes.
                    val booking = (classItem as? ClassAdapterItemWrapper.PrivateClass)?.booking
                    if (booking != null) {
                        sendEvent(ScheduleAction.CheckInSession(booking.toSessionBooking()))
                    } else {
                        sendEvent(ScheduleAction.CheckIn((classItem as ClassAdapterItemWrapper.GroupClass).scheduleItem))
                    }
                } else {
                    navigate(
                        ScheduleDestinations.createBookingDestination(
                            classItem.toRequestParamsFromClass(
                            ), "My Schedule Screen"
                        )
                    )
                }

            }
            else -> {
                val options =
                    classItem.toEditOptionsFromClass()
                BookingEditOptionsBottomSheet
                    .show(
                        options,
                        "My Schedule Screen",
                        parentFragmentManager,
                    )
            }
        }
    }

    /**
     * Only Navigate actions with a known screen name are handled here; other names and other
     * action kinds go to the superclass.
     */
    override fun onNavigationAction(action: NavigationAction) {
        if (action is NavigationAction.Navigate) {
            when (action.screenName) {
                "REFERRAL_SPLASH" -> navigate(ScheduleDestinations.createReferralSplashDestination())
                "CLASSES_LIST" -> {
                    val date = action.data as LocalDate
                    // Joda's LocalDate and java.time both count months from 1, so year, month and
                    // day pass straight across.
                    val jodaDate = org.joda.time.LocalDate(date.year, date.monthValue, date.dayOfMonth)
                    navigate(ScheduleDestinations.createClassesDestination(jodaDate))
                }
                "AUTH" -> navigate(NavDestinations.findNewStudio(action.data as NavigationParams))
                "CLASS_DETAIL" -> {
                    // Accepts only a Pair holding a ClassDetailDto and a Boolean; anything else
                    // makes requireNotNull throw IllegalArgumentException with the expected type
                    // in its message.
                    val classDetail = (action.data as? Pair<*, *>)?.takeIf {
                        it.first is ClassDetailDto && it.second is Boolean
                    }
                    requireNotNull(classDetail) {
                        "Data must be of type Pair<${ClassDetailDto::class.simpleName}, ${Boolean::class.simpleName}>"
                    }
                    openClassDetail(Pair(classDetail.first as ClassDetailDto, classDetail.second as Boolean))
                }
                "INSTRUCTOR_DETAIL" -> {
                    openInstructorDetail(
                        action.data as InstructorDto
                    )
                }
                "ACCOUNT_DETAIL" -> {
                    navigate(ScheduleDestinations.createScheduleDestination())
                }
                else -> super.onNavigationAction(action)
            }
        } else {
            super.onNavigationAction(action)
        }
    }

    /**
     * These three overrides each send one action to the view model and change no views themselves.
     */
    override fun showError() = sendEvent(ScheduleAction.Retry)

    override fun hideLoading() = sendEvent(ScheduleAction.PullRefresh)

    override fun refresh() = sendEvent(ScheduleAction.Back)

    internal fun showLinkDialog(classItem: ClassAdapterItemWrapper) {
        // The dialog needs a non-null description and opens only when shouldHideLink returns false.
        // The link text and URL fall back to empty strings.
        if (classItem.studio.laFitnessDescription != null && !StudioLinkDialogFragment.shouldHideLink(
                classItem.studio.laFitness,
                classItem.studio.mobileLaFitnessLink,
                classItem.studio.mobileLaFitnessLinkUrl
            )
        ) {
            // The selected link URL opens through the nav controller's web view destination.
            StudioLinkDialogFragment.newInstance(
                classItem.studio.laFitnessDescription.orEmpty(),
                classItem.studio.mobileLaFitnessLink.orEmpty(),
                classItem.studio.mobileLaFitnessLinkUrl.orEmpty(),
                parentFragmentManager
            ).setOnLinkSelectedCallback { _, linkUrl ->
                findNavController().navigate(ScheduleDestinations.createWebViewDestination(linkUrl))
            }
        }
    }

    /**
     * Holds one calendar cell; day is lateinit and set in bind, so reading it before the first
     * bind throws UninitializedPropertyAccessException, and binding is null when the view has no
     * data binding.
     */
    class DayContainer(view: View) : ViewContainer(view) {
        lateinit var day: CalendarDay // Will be set when this container is bound.
        val binding: StatusHeaderBinding? = androidx.databinding.DataBindingUtil.bind(view)
    }
}
