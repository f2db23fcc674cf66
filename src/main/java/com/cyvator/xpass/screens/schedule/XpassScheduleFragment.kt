/*
 * Shows a class schedule screen with a calendar, a service-type list and a schedule list, all
 * driven by ScheduleViewModel. initViews reads the XpassScheduleModel navigation argument into the
 * view model and wires the calendar, both adapters, the back button and pull-to-refresh to it. It
 * then subscribes field-held observers to the view model's LiveData streams and calls
 * reloadSchedule. Each observer forwards its value to a private handler that updates a view, logs
 * to CrashLog or navigates through the shared Navigator instance. Input goes to the view model,
 * and the fragment navigates only on its events or on a deep link.
 */
package com.cyvator.xpass.screens.schedule

import web.LocationObserver
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ui2.BaseFragment
import app.ui2.viewBinding
import app.xpass.models.ScheduleState as CalendarBookings
import com.cyvator.R
import com.cyvator.core.auth.XpassDeepLinkParams
import app.ui.binding.CalendarFragmentBinding
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassScheduleModel
import com.cyvator.xpass.models.common.XpassServiceTypeModel
import com.cyvator.xpass.models.params.XpassBookingAlertParamsModel
import app.extensions.formatDate
import java.util.Date
import kotlinx.coroutines.MainScope
import app.cache.CrashLog
import app.cache.DialogRouter
import app.cache.DialogNavigator as Navigator
import app.model3.UserRole as XpassUserRole
import schedule2.ScheduleViewModel
import app.schedule.ScheduleAdapter
import servicetype.ServiceTypeAdapter
import app.ui.base.DebouncedClickListener
import app.ui.base.DeepLinkReceiver
import app.di2.ViewModelProviderFactory

/**
 * The factory arrives through the constructor, so Android can only recreate this fragment through
 * a FragmentFactory that supplies it; viewModels reads it lazily on first access to viewModel.
 */
class XpassScheduleFragment(viewModelFactory: ViewModelProviderFactory<ScheduleViewModel>) :
    BaseFragment(R.layout.xpass_fragment_schedule), DeepLinkReceiver {

    private val viewModel: ScheduleViewModel by viewModels { viewModelFactory }
    private val binding by viewBinding(CalendarFragmentBinding::bind)

    private lateinit var scheduleAdapter: ScheduleAdapter
    private lateinit var serviceTypeAdapter: ServiceTypeAdapter

    /**
     * Built once per fragment instance; initViews attaches it to the context and the fragment
     * lifecycle, and _onSignInRequested hands it to the login-error dialog.
     */
    private val alertHelper: LocationObserver = LocationObserver(false)

    /**
     * Each stream gets one observer instance kept in a field, and each observer only forwards the
     * emitted value to the matching private handler below.
     */
    private val viewObserver = Observer<XpassScheduleModel> { _onViewLoaded(it) }
    private val scheduleItemsObserver = Observer<List<Any>> { _onScheduleItemsLoaded(it) }
    private val scheduleObserver = Observer<XpassScheduleModel> { _onScheduleLoaded(it) }
    private val calendarBookingsObserver = Observer<CalendarBookings> { _onCalendarBookingsLoaded(it) }
    private val backObserver = Observer<Void?> { _onBackTapped() }
    private val dateObserver = Observer<Date> { _onDateTapped(it) }
    private val refreshObserver = Observer<Boolean> { _showServiceTypes(it) }
    private val serviceTypesObserver = Observer<List<XpassServiceTypeModel>> { _onServiceTypesLoaded(it) }
    private val bookObserver = Observer<XpassClassModel> { _onBookTapped(it) }
    private val entryObserver = Observer<XpassClassModel> { _onEntryTapped(it) }
    private val signInObserver = Observer<Void?> { _onSignInRequested() }
    private val hudObserver = Observer<Boolean> { _showHud(it) }
    private val loadingObserver = Observer<Boolean> { _showLoading(it) }

    override fun initViews() {
        // Get the arguments
        val schedule = Navigator.instance.getArgs(this) as XpassScheduleModel
        // Must be set before reloadSchedule runs at the end of initViews; the cast throws
        // ClassCastException if the navigation argument is not an XpassScheduleModel.
        viewModel.scheduleModel = schedule

        // Setup the back button, taps are debounced by 500 ms
        val backButton = binding.backButton
        // The debounce runs in the view tree's lifecycle scope when one is found, otherwise in a
        // new MainScope.
        val clickScope = backButton.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
        backButton.setOnClickListener(DebouncedClickListener(500L, clickScope) {
            // The button does not navigate by itself; leaving the screen happens in _onBackTapped,
            // which runs only when errorEvent emits.
            viewModel.dismissError()
        })

        // Setup the calendar
        binding.calendarView.setTapListener(viewModel)

        // Setup the schedule list
        scheduleAdapter = ScheduleAdapter(viewModel, this::lifecycleScope)

        // Setup the service type list
        serviceTypeAdapter = ServiceTypeAdapter(viewModel, this::lifecycleScope)

        // Setup the list views
        binding.listView.adapter = serviceTypeAdapter
        // listView holds service types and secondListView holds schedule entries;
        // _showServiceTypes toggles only the first.
        binding.secondListView.adapter = scheduleAdapter

        // Setup the refresh layout
        binding.refreshLayout.setOnRefreshListener {
            // Swiping reloads only the classes, and loadingClassesLiveData then drives the spinner
            // through _showLoading.
            viewModel.reloadClasses()
        }

        // Every subscription uses viewLifecycleOwner so it ends with the view, and all are
        // registered before reloadSchedule so the results of the first load reach the handlers.
        with(viewModel) {
            // Load the view
            scheduleSelectedEvent.observe(viewLifecycleOwner, viewObserver)

            // Load the schedule items
            classListLiveData.observe(viewLifecycleOwner, scheduleItemsObserver)

            // Load the calendar bookings
            bookingSummaryLiveData.observe(viewLifecycleOwner, calendarBookingsObserver)

            // Load the service types
            serviceTypesLiveData.observe(viewLifecycleOwner, serviceTypesObserver)

            // Bind the back button
            errorEvent.observe(viewLifecycleOwner, backObserver)

            // Bind the book button
            classSelectedEvent.observe(viewLifecycleOwner, bookObserver)

            // Bind the entry button
            scheduleClassSelectedEvent.observe(viewLifecycleOwner, entryObserver)

            // Bind the date button
            dateSelectedEvent.observe(viewLifecycleOwner, dateObserver)

            // Load the schedule
            scheduleLiveData.observe(viewLifecycleOwner, scheduleObserver)

            // Show the hud
            loadingBookingsLiveData.observe(viewLifecycleOwner, hudObserver)

            // Show the refresh indicator
            loadingClassesLiveData.observe(viewLifecycleOwner, loadingObserver)

            // Hand the alert helper to the dialog router
            upgradePromptEvent.observe(viewLifecycleOwner, signInObserver)

            // Show or hide the service types
            serviceScheduleLoaded.observe(viewLifecycleOwner, refreshObserver)

            // Load data
            reloadSchedule()
        }

        // Setup the alert helper
        with(alertHelper) {
            // Attaching needs a Context, so it happens here rather than when the field is built,
            // before the fragment may be attached.
            attach(requireContext())
            // Registered on the fragment's own lifecycle, not the view lifecycle used by the
            // observers above.
            lifecycle.addObserver(this)
        }
    }

    override fun onBackPressed() {
        // System back takes the same path as the back button, so it leaves the screen only once
        // the view model emits errorEvent.
        viewModel.dismissError()
    }

    override fun openDeepLink(response: XpassDeepLinkParams) {
        // The access token from the deep link is handed to the choose-studio screen (the home action) as its argument.
        Navigator.instance.navigate(this, R.id.home, response.accessToken)
    }

    /**
     * Runs on scheduleSelectedEvent and refreshes only the header through bindSchedule, while
     * models from scheduleLiveData go to the adapter instead.
     */
    private fun _onViewLoaded(it: XpassScheduleModel) {
        CrashLog.log("handleLoadView")
        bindSchedule(it)
    }

    private fun _onScheduleItemsLoaded(it: List<Any>) {
        scheduleAdapter.submitItems(it)
    }

    private fun _onScheduleLoaded(it: XpassScheduleModel) {
        CrashLog.log("handleLoadSchedule")
        scheduleAdapter.setSchedule(it)
    }

    private fun _onCalendarBookingsLoaded(it: CalendarBookings) {
        CrashLog.log("handleLoadCalendarBookings")
        binding.calendarView.setBookings(it)
    }

    private fun _onServiceTypesLoaded(it: List<XpassServiceTypeModel>) {
        CrashLog.log("handleLoadServiceTypes")
        serviceTypeAdapter.setItems(it)
    }

    private fun _onBackTapped() {
        CrashLog.log("handleTapBack")
        Navigator.instance.back(this)
    }

    private fun _onSignInRequested() {
        // Shows the login-error dialog with the alert helper that initViews already attached and
        // registered.
        DialogRouter.default.showLoginError(this, alertHelper)
    }

    private fun _showHud(it: Boolean) {
        // Follows loadingBookingsLiveData, so true shows the HUD and false hides it.
        binding.hudView.apply {
            if (it) show()
            else hide()
        }
    }

    private fun _showLoading(it: Boolean) {
        binding.refreshLayout.isRefreshing = it
    }

    private fun _onBookTapped(it: XpassClassModel) {
        CrashLog.log("handleTapBook: Tapped ${it.title}")
        // The booking screen receives the whole class wrapped in XpassBookingAlertParamsModel,
        // while the detail screen in _onEntryTapped receives only its identifier.
        Navigator.instance.navigate(this, R.id.book, XpassBookingAlertParamsModel(it))
    }

    private fun _onDateTapped(it: Date) {
        // Only logs the formatted date; the fragment takes no other action for this event.
        CrashLog.log("handleTapDate: ${it.formatDate()}")
    }

    private fun _onEntryTapped(it: XpassClassModel) {
        CrashLog.log("handleTapEntry: Tapped ${it.title}")
        Navigator.instance.navigate(this, R.id.schedule_detail, it.identifier)
    }

    private fun _showServiceTypes(it: Boolean) {
        CrashLog.log("handleShowServiceTypes")
        // Driven by serviceScheduleLoaded; false hides only the service-type list and leaves the
        // schedule list visible.
        binding.listView.isVisible = it
    }

    private fun bindSchedule(model: XpassScheduleModel) {
        with(binding) {
            val state = model.state
            // The when covers USER, STUDIO and FREE; for example, a STUDIO model shows
            // model.studio.name and a FREE model shows the guest text.
            subtitleLabel.text = when (state) {
                XpassUserRole.USER -> getString(R.string.text_user)
                XpassUserRole.STUDIO -> model.studio.name
                XpassUserRole.FREE -> getString(R.string.text_guest)
            }
            // Pull-to-refresh is disabled only for USER; STUDIO and FREE keep it enabled, so a
            // USER cannot trigger reloadClasses by swiping.
            refreshLayout.isEnabled = state != XpassUserRole.USER
        }
    }
}
