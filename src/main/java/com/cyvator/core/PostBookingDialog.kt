/*
 * Shows a dialog summarizing a new booking and offers to add it to the device calendar. The
 * factory stores the booking in the arguments and shows the dialog, then onViewCreated builds the
 * title text from it and binds this fragment as the layout's callback handler.
 * requestCalendarPermission asks for calendar access: if granted, it starts the calendar add,
 * records a baseline event id and marks a dismiss as pending; if denied, it dismisses at once.
 * When the screen resumes, the event id is compared with the baseline to decide whether a
 * confirmation dialog follows the dismissal.
 */
package com.cyvator.core

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import analytics.events.AnalyticsTracker
import analytics.CalendarPermissionEvent
import calendar.CalendarHelper
import com.cyvator.booking.wrappers.BookingSummaryData
import app.ui.binding.DetailsBinding
import widget.AppDialog
import javax.inject.Inject
import app.core.utils.logErrorWithCause
import app.calendar.toCalendarEventDetails
import app.res.AppConfig
import app.res.BoolResIds
import app.res.LayoutIds
import res.ResourceIds
import studios.Brand
import io.reactivex.disposables.Disposable
import viewbinding.FragmentBindingDelegate

class PostBookingDialog : DialogFragment(), PostBookingCallbacks {
    @Inject lateinit var eventTracker: AnalyticsTracker
    private var calendarPermissionGranted: Boolean = false
    private var showResultDialog: Boolean = false
    private var dismissPending: Boolean = false
    /**
     * Baseline from getMaxEventId, taken right after the add starts. If that call returns null, it
     * stays Long.MIN_VALUE, so any later non-null id counts as a change.
     */
    private var lastCalendarTime: Long = Long.MIN_VALUE
    private val bindingDelegate = FragmentBindingDelegate<DetailsBinding>(LayoutIds.dialog_post_booking)
    private val binding by bindingDelegate
    private var calendarSubscription: Disposable? = null

    companion object Factory {
        fun newInstance(
            booking: BookingSummaryData,
            fragmentManager: FragmentManager,
        ): PostBookingDialog {

            // The "booking" key is read back in addBookingToCalendar and onViewCreated; both fail
            // through requireNotNull if it is absent.
            val args = Bundle().apply { putParcelable("booking", booking) }
            val dialog = PostBookingDialog().apply { arguments = args }
            dialog.show(fragmentManager, "dialog_confirmation")

            return dialog
        }
    }

    private fun addBookingToCalendar() {
        val booking = requireNotNull(requireArguments().getParcelable<BookingSummaryData>("booking"))
        CalendarHelper.addEvent(this, booking.toCalendarEventDetails())
        // Makes the next onResume dismiss this dialog.
        dismissPending = true
    }

    @SuppressLint("CheckResult")
    override fun requestCalendarPermission() {
        calendarSubscription =
            RxPermissionsManager.requestPermissions(this, Manifest.permission.READ_CALENDAR)
                .subscribe(
                    { hasPermission ->
                        this@PostBookingDialog.calendarPermissionGranted = hasPermission
                        if (calendarPermissionGranted) {
                            addBookingToCalendar()
                            // Read after addEvent so that onResume can tell whether the id moved.
                            getMaxEventId(requireActivity())?.let { lastCalendarTime = it }
                            eventTracker.logEvent(CalendarPermissionEvent(true))
                        } else {
                            onDismiss()
                            eventTracker.logEvent(CalendarPermissionEvent(false))
                        }
                    }) { throwable ->
                    logErrorWithCause("PostBookingDialog", throwable, "Error launching calendar intent")
                }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedState: Bundle?
    ): View {
        // Inject dependencies before returning the view
        context?.let { context ->
            (context.applicationContext as CyvatorApplication).appComponent.inject(this)
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Stops a late permission result from calling requireActivity or onDismiss after the view
        // is gone.
        calendarSubscription?.dispose()
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AppDialog {
        return AppDialog(requireContext())
    }

    override fun onDismiss() {
        // Only true after onResume saw the max event id differ from lastCalendarTime.
        if (showResultDialog) {
            val title = getString(ResourceIds.confirmation_dialog_message3)
            val completionMessage = getString(ResourceIds.confirmation_dialog_message)
            val positiveBtn = getString(ResourceIds.confirmation_button_positive)

            // Shown through requireFragmentManager before dismiss() below, while this fragment is
            // still attached.
            ConfirmationDialogFragment.newInstance(
                title,
                completionMessage,
                positiveBtn,
                requireFragmentManager()
            )
        }

        dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Without a grant, showResultDialog stays false and a dismiss shows no confirmation.
        if (calendarPermissionGranted) {
            // A changed max event id means an event was added to the calendar
            getMaxEventId(requireActivity())?.let { maxId ->
                showResultDialog = lastCalendarTime != maxId
            }
        }

        // Only set after a grant, so a resume before any permission request leaves the dialog
        // open.
        if (dismissPending) onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val booking = requireNotNull(requireArguments().getParcelable<BookingSummaryData>("booking"))
        // Check if spot position should be shown based on resource configuration and brand
        val shouldShowSpot = resources.getBoolean(BoolResIds.SHOW_FAVOURITES_AND_SPOTS) &&
            !AppConfig.isForBrand(Brand.KINRGY)
        val spotText = if (shouldShowSpot) {
            // Spot present gives the formatted position; null gives the default label; hidden
            // gives "".
            booking.spot?.let { getString(ResourceIds.title_sense_position, it) }
                ?: getString(ResourceIds.sense_position_default_label)
        } else {
            ""
        }

        // Format arguments in order: spot text, title (or ""), start date as "E MMM dd", then
        // "start - end".
        binding.title =
            getString(
                ResourceIds.post_booking_details_text,
                spotText,
                booking.title ?: "",
                booking.startsAt.date.toString("E MMM dd"),
                "${booking.startTime} - ${booking.endTime}"
            )

        // The layout calls requestCalendarPermission and onDismiss through this reference.
        binding.details = this
    }
}
